
SELECT 
	DemandedDevis.IDDemandedDevis AS IDDemandedDevis,	
	DemandedDevis.DDV_IDDevis AS DDV_IDDevis,	
	DemandedDevis.DDV_Date AS DDV_Date,	
	DemandedDevis.DDV_IDCommercial AS DDV_IDCommercial,	
	DemandedDevis.DDV_SelTypeDemande AS DDV_SelTypeDemande,	
	DemandedDevis.DDV_Commentaires AS DDV_Commentaires,	
	DemandedDevis.DDV_CommentairesAvant AS DDV_CommentairesAvant,	
	DemandedDevis.DDV_Signature AS DDV_Signature,	
	DemandedDevis.DDV_DemandeOK AS DDV_DemandeOK,	
	DemandedDevis.DDV_DateOK AS DDV_DateOK,	
	DemandedDevis.DDV_CommentairesOK AS DDV_CommentairesOK,	
	DemandedDevis.DDV_IDUtilisateurs AS DDV_IDUtilisateurs,	
	DemandedDevis.DDV_IDClients AS DDV_IDClients
FROM 
	DemandedDevis
WHERE 
	DemandedDevis.DDV_IDDevis = {PDDV_IDDevis#0}
	AND	DemandedDevis.DDV_IDClients = {PIDClients#1}
	AND	DemandedDevis.DDV_IDCommercial = {PIDCommercial#2}
ORDER BY 
	IDDemandedDevis DESC
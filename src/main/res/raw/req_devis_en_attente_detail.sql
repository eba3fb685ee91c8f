SELECT 
	Devis.IDDevis AS IDDevis,	
	Devis.DV_IDClients AS DV_IDClients,	
	Devis.DV_IDCommercial AS DV_IDCommercial,	
	Devis.DV_DateCreation AS DV_DateCreation,	
	Devis.DV_EnvoyeMail AS DV_EnvoyeMail,	
	Devis.DV_RecuSigne AS DV_RecuSigne,	
	Devis.DV_TotalHT AS DV_TotalHT,	
	Devis.DV_TauxTVA AS DV_TauxTVA,	
	Devis.DV_Realise AS DV_Realise,	
	Devis.DV_Facture AS DV_Facture,	
	Devis.DV_NumDevis AS DV_NumDevis,	
	Devis.DV_Errone AS DV_Errone,	
	Clients.CL_Nom AS CL_Nom,	
	Clients.CL_NomFact AS CL_NomFact,	
	Clients.CL_Adresse AS CL_Adresse,	
	Clients.CL_IDCPVilles AS CL_IDCPVilles,	
	CPVille.CP_CPostal AS CP_CPostal,	
	CPVille.CP_Ville AS CP_Ville,	
	Clients.CL_Tel AS CL_Tel,	
	Clients.CL_Fax AS CL_Fax,	
	Clients.CL_Email AS CL_Email,	
	Devis.DV_EnvoyePoste AS DV_EnvoyePoste,
	Devis.DV_RefChantier AS DV_RefChantier,		
	Utilisateurs.UT_Nom AS UT_Nom,	
	Utilisateurs.UT_Prenom AS UT_Prenom,	
	Utilisateurs.UT_Email AS UT_Email,	
	Utilisateurs.UT_NomAssistante AS UT_NomAssistante,	
	Utilisateurs.UT_PrenomAssistante AS UT_PrenomAssistante,	
	Utilisateurs.UT_EmailAssistante AS UT_EmailAssistante,	
	Devis.DV_SurPlan AS DV_SurPlan,	
	Devis.DV_AppelOffre AS DV_AppelOffre,	
	Devis.DV_TotalHT + (Devis.DV_TotalHT*(Devis.DV_TauxTVA/100)) AS Total_TTC,	
	Devis.DV_DateRealisation AS DV_DateRealisation,	
	Devis.DV_IDFournisseurs AS DV_IDFournisseurs,
	LstRelanceDevis.IDRelanceDevis AS IDRelanceDevis,	
	LstRelanceDevis.etat_chantier_id AS etat_chantier_id,
	LstRelanceDevis.A_Rappeler_Le AS A_Rappeler_Le
FROM 
	(
		(
			(
				Devis
				INNER JOIN
				Utilisateurs
				ON Devis.DV_IDCommercial = Utilisateurs.IDUtilisateurs
			)
			INNER JOIN
			Clients
			ON Devis.DV_IDClients = Clients.IDClients
		)
		INNER JOIN
		CPVille
		ON Devis.DV_IDCPVilles = CPVille.IDCPVille
	)
	LEFT OUTER JOIN
(SELECT * FROM RelanceDevis WHERE relanceDevis.archiver = 0
AND	RelanceDevis.perdu = 0) AS LstRelanceDevis
	ON Devis.IDDevis = LstRelanceDevis.DevisID
WHERE 
	(
	Devis.DV_DateCreation >= {PDateDebut#0}
	AND	Devis.DV_DateCreation <= {PDateFin#1}
	AND	Devis.DV_IDCommercial = {PIDCommercial#2}
	AND	Devis.DV_RecuSigne = 0
	AND	Devis.DV_Errone = 0
	AND	Devis.DV_Perdu = 0
	AND	Devis.DV_Realise = 0
	AND	Devis.DV_AppelOffre = 0
	
)
ORDER BY 
	UT_Nom ASC,	
	UT_Prenom ASC,	
	DV_DateCreation ASC
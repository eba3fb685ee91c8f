SELECT
	Devis.IDDevis,
	Clients.CL_Nom,
	Clients.IDClients,
	Devis.DV_NumDevis,
	Devis.DV_DateCreation,
	Devis.DV_Adresse,
	Devis.DV_Ville,
	Devis.DV_RefChantier,
	Devis.DV_TotalHT AS DV_TotalHT,	
	Round(LstFactures.FactureTotalHT,2) AS FATotalHT,
	LstFactures.FA_Reglee,
	LstFactures.NbFactures,
	Devis.DV_AcompteRecu AS DV_AcompteRecu,
	Devis.DV_AcNonObligatoire AS DV_AcNonObligatoire,	
	Devis.DV_AcPasNecessaire AS DV_AcPasNecessaire,		
	Devis.DV_RecuSigne AS DV_RecuSigne,	
	Devis.DV_SigneNumerique AS DV_SigneNumerique,
	devis.DV_CGV,
	Devis.DV_Facture AS DV_Facture,	
	Devis.DV_DemandeOK AS DV_DemandeOK,
	devis.DV_PaiementAvant, 
	Devis.DV_AutorisationVoirie,
	Devis.DV_DemandeAuto
FROM
	Clients,
	Devis
LEFT JOIN
(	select Factures.FA_IDDevis,
	sum(Factures.FA_Reglee) aS FA_Reglee ,
	count(Factures.FA_Reglee) aS NbFactures ,
	sum(factures.FA_TotalHT) AS FactureTotalHT
	FROM Factures
	group by
	Factures.FA_IDDevis
)  LstFactures ON Devis.IDDevis = LstFactures.FA_IDDevis 

WHERE
	clients.IDClients = devis.DV_IDClients
	and Devis.DV_Errone = 0	
	AND Devis.DV_Perdu = 0
	AND Devis.DV_IDCommercial = {PUserID#0}
	AND Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0
	AND Devis.DV_RecuSigne + Devis.DV_SigneNumerique  > 0
	AND Devis.DV_CGV = 1
	and Round(LstFactures.FactureTotalHT,2) < Devis.DV_TotalHT
	
GROUP BY
Devis.IDDevis,
Devis.DV_NumDevis,
Devis.DV_DateCreation,
Devis.DV_Adresse,
Devis.DV_Ville,
Devis.DV_RefChantier,
Devis.DV_TotalHT,	
Devis.DV_AcompteRecu,	
Devis.DV_RecuSigne,	
Devis.DV_Facture,	
Devis.DV_DemandeOK,
Devis.DV_SigneNumerique,
Devis.DV_AcNonObligatoire,
Devis.DV_AcPasNecessaire,
Devis.DV_AutorisationVoirie,
Devis.DV_DemandeAuto,
devis.DV_CGV,
devis.DV_PaiementAvant,
FATotalHT,
LstFactures.FA_Reglee,
LstFactures.NbFactures,
Clients.CL_Nom,
Clients.IDClients
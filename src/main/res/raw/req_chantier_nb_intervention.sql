SELECT
	Devis.IDDevis,
	Devis.DV_NumDevis,
	Devis.DV_DateCreation,
	Devis.DV_Adresse,
	Devis.DV_Ville,
	devis.DV_RefChantier,
	Devis.DV_TotalHT AS DV_TotalHT,	
	Devis.DV_AcompteRecu AS DV_AcompteRecu,	
	Devis.DV_RecuSigne AS DV_RecuSigne,	
	Devis.DV_Facture AS DV_Facture,	
	Devis.DV_DemandeOK AS DV_DemandeOK,
	Devis.DV_SigneNumerique AS DV_SigneNumerique,
	Devis.DV_AcNonObligatoire AS DV_AcNonObligatoire,	
	Devis.DV_AcPasNecessaire AS DV_AcPasNecessaire,	
	IntervGachee.Gachees_Coulees AS TotalGachees_Coulees,
	SUM(LgnDevis.LD_NbGachees) AS TotalDevis_Gachees,
	IntervGachee.NbInterventions
FROM
	
	LgnDevis,
	Devis
left outer JOIN
(	SELECT Interventions.IV_IDDevis aS ID_Devis,
	SUM(Interventions.IV_NbGachees) AS Gachees_Coulees,
	Count(Interventions.IDInterventions) AS NbInterventions
	FROM Interventions
	WHERE 
	Interventions.IV_IDDevis = {PDevisID#0}
	group by
	Interventions.IV_IDDevis

)  IntervGachee ON Devis.IDDevis = IntervGachee.ID_Devis 

WHERE
	LgnDevis.LD_IDDevis = {PDevisID#0}
	AND LgnDevis.LD_IDDevis = Devis.IDDevis
	and Devis.DV_Errone = 0	
	AND Devis.DV_Perdu = 0
	and devis.DV_IDClients = {PClientID#1}
	AND Devis.DV_IDCommercial = {PIdUser#2}
	
group by
Devis.IDDevis,
TotalGachees_Coulees,
IntervGachee.NbInterventions,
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
Devis.DV_AcPasNecessaire

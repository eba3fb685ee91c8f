SELECT
	Devis.IDDevis,
	Clients.IDClients,
	clients.CL_Nom,
	Devis.DV_NumDevis,
	Devis.DV_DateCreation,
	Devis.DV_Adresse,
	Devis.DV_Ville,
	Devis.DV_RefChantier,
	Devis.DV_TotalHT AS DV_TotalHT,
	Devis.DV_AcompteRecu AS DV_AcompteRecu,
	Devis.DV_AcNonObligatoire AS DV_AcNonObligatoire,
	Devis.DV_AcPasNecessaire AS DV_AcPasNecessaire,
	Devis.DV_RecuSigne AS DV_RecuSigne,
	Devis.DV_SigneNumerique AS DV_SigneNumerique,
	devis.DV_CGV,
	Devis.DV_Facture AS DV_Facture,
	Devis.DV_DemandeOK AS DV_DemandeOK,
	Devis.DV_AutorisationVoirie,
	Devis.DV_DemandeAuto,
	devis.DV_PaiementAvant,
	IntervGachee.Gachees_Coulees AS TotalGachees_Coulees,
	SUM(LgnDevis.LD_NbGachees) AS TotalDevis_Gachees,
	IntervGachee.NbInterventions
FROM
	Clients,
	LgnDevis,
	Devis
	LEFT OUTER JOIN
	( SELECT
		Interventions.IV_IDDevis AS ID_Devis,
		SUM(Interventions.IV_NbGachees) AS Gachees_Coulees,
		COUNT(Interventions.IDInterventions) AS NbInterventions
	FROM
		Interventions
	GROUP BY
		Interventions.IV_IDDevis
	) IntervGachee
	ON Devis.IDDevis = IntervGachee.ID_Devis
WHERE
	LgnDevis.LD_IDDevis = Devis.IDDevis
	and
	clients.IDClients = devis.DV_IDClients
	AND
	Devis.DV_Errone = 0
	AND
	Devis.DV_Perdu = 0
	AND
	Devis.DV_IDCommercial = {PUserID#0}
	AND
	Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0
	AND
	Devis.DV_RecuSigne + Devis.DV_SigneNumerique > 0
	AND
	Devis.DV_CGV = 1
	and 
	devis.DV_Facture = 0
	AND
	IntervGachee.NbInterventions is null
GROUP BY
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
	Devis.DV_AcPasNecessaire,
	Devis.DV_AutorisationVoirie,
	Devis.DV_DemandeAuto,
	devis.DV_CGV,
	Devis.DV_PaiementAvant,
	Clients.IDClients,
	Clients.CL_Nom

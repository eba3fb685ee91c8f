SELECT 
	SUM(Interventions.IV_NbGachees) AS la_somme_IV_NbGachees
	
FROM 
	Articles,	
	Interventions,
	Devis
WHERE 
	Interventions.IV_DateAppel BETWEEN {PDateDebut#0} AND {PDateFin#1}
	AND trim(SPLIT_PART(Interventions.IV_Produits, '/',1)) = articles.AR_Code
	and articles.IDArticles in ({PListeArticle#2})
	AND Interventions.IV_IDDevis = devis.IDDevis
	And devis.DV_IDCommercial = {PUserID#3}

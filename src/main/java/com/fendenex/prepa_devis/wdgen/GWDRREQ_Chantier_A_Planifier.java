/*
 * Describes one SQL query over the Devis file as an object tree, and also gives the same query as
 * SQL text, a resource id and its names to the base class. initArbre builds a Requete and appends
 * three clauses in order: a Select, a From and a Where. The Select lists nine plain Devis columns
 * and three computed sums. The From names Devis alone. The Where joins four conditions with AND,
 * and its only input is the PIDCommercial parameter. Each computed value is a nested tree of
 * binary "+" nodes, and each node also carries the SQL text it covers. The name lookups map file
 * number 0, and no other number, to Devis.
 */
package com.fendenex.prepa_devis.wdgen;

/**
 * Description de la requête REQ_Chantier_A_Planifier : devis non erronés d'un commercial,
 * signés et dont l'acompte est reçu ou non requis.
 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR
 */
public class GWDRREQ_Chantier_A_Planifier extends fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR {

	/**
	 * Builds the tree that mirrors getCodeSQLOriginal node for node, so an edit to the query must
	 * touch both. Within this method the first Expression argument always comes with the same
	 * operator text: 0 with "+", 9 with "=", 13 with ">" and 24 with "AND".
	 */
	@Override
	public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException {
		// The root object; its clauses go in as Select, From, Where, which is the order they take
		// in the SQL text.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete REQ_Chantier_A_PlanifierWD = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete(1);

		// Output columns come out in the order they are appended to this Select, and that order
		// matches the column list in getCodeSQLOriginal.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select _select_11 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select();
		_select_11.setType(1);
		{
			// For a plain column, Nom and Alias are both the bare column name. Inside expressions,
			// Nom is the qualified "Devis.X" form and Alias stays bare.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_12 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			_Rubrique_12.setNom("IDDevis");
			_Rubrique_12.setAlias("IDDevis");
			_Rubrique_12.setNomFichier("Devis");
			_Rubrique_12.setAliasFichier("Devis");
			_select_11.ajouterElement(_Rubrique_12);

		}
		{
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_13 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			_Rubrique_13.setNom("DV_IDClients");
			_Rubrique_13.setAlias("DV_IDClients");
			_Rubrique_13.setNomFichier("Devis");
			_Rubrique_13.setAliasFichier("Devis");
			_select_11.ajouterElement(_Rubrique_13);

		}
		{
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_14 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			_Rubrique_14.setNom("DV_IDCommercial");
			_Rubrique_14.setAlias("DV_IDCommercial");
			_Rubrique_14.setNomFichier("Devis");
			_Rubrique_14.setAliasFichier("Devis");
			_select_11.ajouterElement(_Rubrique_14);

		}
		{
			// Column blocks are independent: each builds its own Rubrique and appends it, so
			// moving a block changes only the column order.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_15 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			_Rubrique_15.setNom("DV_DateCreation");
			_Rubrique_15.setAlias("DV_DateCreation");
			_Rubrique_15.setNomFichier("Devis");
			_Rubrique_15.setAliasFichier("Devis");
			_select_11.ajouterElement(_Rubrique_15);

		}
		{
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_16 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			_Rubrique_16.setNom("DV_Ville");
			_Rubrique_16.setAlias("DV_Ville");
			_Rubrique_16.setNomFichier("Devis");
			_Rubrique_16.setAliasFichier("Devis");
			_select_11.ajouterElement(_Rubrique_16);

		}
		{
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_17 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			_Rubrique_17.setNom("DV_NumDevis");
			_Rubrique_17.setAlias("DV_NumDevis");
			_Rubrique_17.setNomFichier("Devis");
			_Rubrique_17.setAliasFichier("Devis");
			_select_11.ajouterElement(_Rubrique_17);

		}
		{
			// DV_Errone is selected, but the Where keeps only rows where it equals 0, so every
			// returned row holds 0 in this column.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_18 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			_Rubrique_18.setNom("DV_Errone");
			_Rubrique_18.setAlias("DV_Errone");
			_Rubrique_18.setNomFichier("Devis");
			_Rubrique_18.setAliasFichier("Devis");
			_select_11.ajouterElement(_Rubrique_18);

		}
		{
			// Signature_OK is a left-deep sum, (DV_RecuSigne + DV_SigneNumerique) + DV_CGV. The
			// inner pair is built first and then becomes the first child of the outer node. For
			// example, 0, 1 and 0 give 1, which passes the Where test "> 0".
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_19 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(0, "+", "Devis.DV_RecuSigne +Devis.DV_SigneNumerique + Devis.DV_CGV");
			{
				// The inner node's text is the prefix of the outer text that it covers; the parent
				// text is not repeated here.
				fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_20 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(0, "+", "Devis.DV_RecuSigne +Devis.DV_SigneNumerique");
				{
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_21 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
					_Rubrique_21.setNom("Devis.DV_RecuSigne");
					_Rubrique_21.setAlias("DV_RecuSigne");
					_Rubrique_21.setNomFichier("Devis");
					_Rubrique_21.setAliasFichier("Devis");
					_Expression_20.ajouterElement(_Rubrique_21);

				}
				{
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_22 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
					_Rubrique_22.setNom("Devis.DV_SigneNumerique");
					_Rubrique_22.setAlias("DV_SigneNumerique");
					_Rubrique_22.setNomFichier("Devis");
					_Rubrique_22.setAliasFichier("Devis");
					_Expression_20.ajouterElement(_Rubrique_22);

				}
				// The inner sum goes in before DV_CGV, and that order keeps the left operand
				// first, as in the outer node's text.
				_Expression_19.ajouterElement(_Expression_20);

			}
			{
				fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_23 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
				_Rubrique_23.setNom("Devis.DV_CGV");
				_Rubrique_23.setAlias("DV_CGV");
				_Rubrique_23.setNomFichier("Devis");
				_Rubrique_23.setAliasFichier("Devis");
				_Expression_19.ajouterElement(_Rubrique_23);

			}
			// The alias is set only after both children are attached. This name is the output
			// column label used in the SQL text.
			_Expression_19.setAlias("Signature_OK");
			_select_11.ajouterElement(_Expression_19);

		}
		{
			// Acompte_oK repeats the shape of Signature_OK: (DV_AcompteRecu + DV_AcNonObligatoire)
			// + DV_AcPasNecessaire. For example, 0, 0 and 1 give 1, so a row passes the Where test
			// "> 0" when any one of the three terms makes the sum positive.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_24 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(0, "+", "Devis.DV_AcompteRecu +Devis.DV_AcNonObligatoire +Devis.DV_AcPasNecessaire");
			{
				fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_25 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(0, "+", "Devis.DV_AcompteRecu +Devis.DV_AcNonObligatoire");
				{
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_26 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
					_Rubrique_26.setNom("Devis.DV_AcompteRecu");
					_Rubrique_26.setAlias("DV_AcompteRecu");
					_Rubrique_26.setNomFichier("Devis");
					_Rubrique_26.setAliasFichier("Devis");
					_Expression_25.ajouterElement(_Rubrique_26);

				}
				{
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_27 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
					_Rubrique_27.setNom("Devis.DV_AcNonObligatoire");
					_Rubrique_27.setAlias("DV_AcNonObligatoire");
					_Rubrique_27.setNomFichier("Devis");
					_Rubrique_27.setAliasFichier("Devis");
					_Expression_25.ajouterElement(_Rubrique_27);

				}
				_Expression_24.ajouterElement(_Expression_25);

			}
			{
				fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_28 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
				_Rubrique_28.setNom("Devis.DV_AcPasNecessaire");
				_Rubrique_28.setAlias("DV_AcPasNecessaire");
				_Rubrique_28.setNomFichier("Devis");
				_Rubrique_28.setAliasFichier("Devis");
				_Expression_24.ajouterElement(_Rubrique_28);

			}
			// The alias is spelled "Acompte_oK", with that mixed case, here and in the SQL text,
			// so both must change together if it is renamed.
			_Expression_24.setAlias("Acompte_oK");
			_select_11.ajouterElement(_Expression_24);

		}
		{
			// DV_AutorisationVoirie is returned on its own and also appears again inside the
			// AutorisationV_OK sum below.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_29 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			_Rubrique_29.setNom("DV_AutorisationVoirie");
			_Rubrique_29.setAlias("DV_AutorisationVoirie");
			_Rubrique_29.setNomFichier("Devis");
			_Rubrique_29.setAliasFichier("Devis");
			_select_11.ajouterElement(_Rubrique_29);

		}
		{
			// DV_DemandeOK, like DV_AutorisationVoirie, is a plain column and also a term of
			// AutorisationV_OK. DV_DemandeAuto appears only inside that sum.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_30 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
			_Rubrique_30.setNom("DV_DemandeOK");
			_Rubrique_30.setAlias("DV_DemandeOK");
			_Rubrique_30.setNomFichier("Devis");
			_Rubrique_30.setAliasFichier("Devis");
			_select_11.ajouterElement(_Rubrique_30);

		}
		{
			// AutorisationV_OK is (DV_AutorisationVoirie + DV_DemandeAuto) + DV_DemandeOK. The
			// Where does not test it, so rows with a sum of 0 are still returned and callers must
			// read the value themselves.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_31 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(0, "+", "Devis.DV_AutorisationVoirie + Devis.DV_DemandeAuto + Devis.DV_DemandeOK");
			{
				fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_32 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(0, "+", "Devis.DV_AutorisationVoirie + Devis.DV_DemandeAuto");
				{
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_33 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
					_Rubrique_33.setNom("Devis.DV_AutorisationVoirie");
					_Rubrique_33.setAlias("DV_AutorisationVoirie");
					_Rubrique_33.setNomFichier("Devis");
					_Rubrique_33.setAliasFichier("Devis");
					_Expression_32.ajouterElement(_Rubrique_33);

				}
				{
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_34 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
					_Rubrique_34.setNom("Devis.DV_DemandeAuto");
					_Rubrique_34.setAlias("DV_DemandeAuto");
					_Rubrique_34.setNomFichier("Devis");
					_Rubrique_34.setAliasFichier("Devis");
					_Expression_32.ajouterElement(_Rubrique_34);

				}
				_Expression_31.ajouterElement(_Expression_32);

			}
			{
				fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_35 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
				_Rubrique_35.setNom("Devis.DV_DemandeOK");
				_Rubrique_35.setAlias("DV_DemandeOK");
				_Rubrique_35.setNomFichier("Devis");
				_Rubrique_35.setAliasFichier("Devis");
				_Expression_31.ajouterElement(_Rubrique_35);

			}
			// This is the last Select element, which matches its last place in the SQL column
			// list.
			_Expression_31.setAlias("AutorisationV_OK");
			_select_11.ajouterElement(_Expression_31);

		}
		// The Select clause must be complete before it is attached here, since it is the first
		// clause of the query.
		REQ_Chantier_A_PlanifierWD.ajouterClause(_select_11);

		// The only source is Devis, with no joins; getNomFichier and getAliasFichier also know
		// only index 0.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From _from_36 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From();
		{
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier _Fichier_37 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
			_Fichier_37.setNom("Devis");
			_Fichier_37.setAlias("Devis");
			_from_36.ajouterElement(_Fichier_37);

		}
		REQ_Chantier_A_PlanifierWD.ajouterClause(_from_36);

		// The four conditions form a left-deep AND chain, ((owner AND not erroneous) AND signed)
		// AND deposit. Each AND node's text is the part of the full condition that it covers.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where _where_38 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where();
		{
			// The root condition. Its first child is the three-condition chain built below, and
			// its second child is the deposit test.
			fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_39 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDCommercial = {PIDCommercial}\r\n\tAND\tDevis.DV_Errone = 0\r\n\tAND\tDevis.DV_RecuSigne +Devis.DV_SigneNumerique + Devis.DV_CGV > 0\r\n\tAND\tDevis.DV_AcompteRecu +Devis.DV_AcNonObligatoire +Devis.DV_AcPasNecessaire > 0");
			{
				fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_40 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDCommercial = {PIDCommercial}\r\n\tAND\tDevis.DV_Errone = 0\r\n\tAND\tDevis.DV_RecuSigne +Devis.DV_SigneNumerique + Devis.DV_CGV > 0");
				{
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_41 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDCommercial = {PIDCommercial}\r\n\tAND\tDevis.DV_Errone = 0");
					{
						// The row must belong to the commercial passed as PIDCommercial. The node
						// text writes the parameter as {PIDCommercial}, while getCodeSQLOriginal
						// writes {PIDCommercial#0}.
						fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_42 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9, "=", "Devis.DV_IDCommercial = {PIDCommercial}");
						{
							fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_43 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
							_Rubrique_43.setNom("Devis.DV_IDCommercial");
							_Rubrique_43.setAlias("DV_IDCommercial");
							_Rubrique_43.setNomFichier("Devis");
							_Rubrique_43.setAliasFichier("Devis");
							_Expression_42.ajouterElement(_Rubrique_43);

						}
						{
							// A Parametre node takes only a name; its value is not fixed anywhere
							// in this class.
							fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre _Parametre_44 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
							_Parametre_44.setNom("PIDCommercial");
							_Expression_42.ajouterElement(_Parametre_44);

						}
						_Expression_41.ajouterElement(_Expression_42);

					}
					{
						// The literal compared with DV_Errone uses type code 1, while the literals
						// compared with the two sums below use 9. Each is kept as set so the tree
						// stays consistent with the SQL text.
						fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_45 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9, "=", "Devis.DV_Errone = 0");
						{
							fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_46 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
							_Rubrique_46.setNom("Devis.DV_Errone");
							_Rubrique_46.setAlias("DV_Errone");
							_Rubrique_46.setNomFichier("Devis");
							_Rubrique_46.setAliasFichier("Devis");
							_Expression_45.ajouterElement(_Rubrique_46);

						}
						{
							fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal _Literal_47 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal();
							_Literal_47.setValeur("0");
							_Literal_47.setTypeWL(1);
							_Expression_45.ajouterElement(_Literal_47);

						}
						_Expression_41.ajouterElement(_Expression_45);

					}
					_Expression_40.ajouterElement(_Expression_41);

				}
				{
					// This rebuilds the Signature_OK sum as new objects instead of reusing
					// _Expression_19. Changing the signature formula therefore means editing the
					// Select block, this block and getCodeSQLOriginal.
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_48 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(13, ">", "Devis.DV_RecuSigne +Devis.DV_SigneNumerique + Devis.DV_CGV > 0");
					{
						fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_49 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(0, "+", "Devis.DV_RecuSigne +Devis.DV_SigneNumerique + Devis.DV_CGV");
						{
							fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_50 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(0, "+", "Devis.DV_RecuSigne +Devis.DV_SigneNumerique");
							{
								fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_51 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
								_Rubrique_51.setNom("Devis.DV_RecuSigne");
								_Rubrique_51.setAlias("DV_RecuSigne");
								_Rubrique_51.setNomFichier("Devis");
								_Rubrique_51.setAliasFichier("Devis");
								_Expression_50.ajouterElement(_Rubrique_51);

							}
							{
								fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_52 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
								_Rubrique_52.setNom("Devis.DV_SigneNumerique");
								_Rubrique_52.setAlias("DV_SigneNumerique");
								_Rubrique_52.setNomFichier("Devis");
								_Rubrique_52.setAliasFichier("Devis");
								_Expression_50.ajouterElement(_Rubrique_52);

							}
							// As in the Select, the inner pair must be attached before DV_CGV to
							// keep the left-to-right operand order.
							_Expression_49.ajouterElement(_Expression_50);

						}
						{
							fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_53 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
							_Rubrique_53.setNom("Devis.DV_CGV");
							_Rubrique_53.setAlias("DV_CGV");
							_Rubrique_53.setNomFichier("Devis");
							_Rubrique_53.setAliasFichier("Devis");
							_Expression_49.ajouterElement(_Rubrique_53);

						}
						_Expression_48.ajouterElement(_Expression_49);

					}
					{
						// The threshold is 0 with a strict ">", so a sum of exactly 0 (no
						// signature flag set) excludes the row.
						fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal _Literal_54 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal();
						_Literal_54.setValeur("0");
						_Literal_54.setTypeWL(9);
						_Expression_48.ajouterElement(_Literal_54);

					}
					_Expression_40.ajouterElement(_Expression_48);

				}
				_Expression_39.ajouterElement(_Expression_40);

			}
			{
				// The deposit test is built apart from the Acompte_oK column, as the signature
				// test is. A row needs DV_AcompteRecu + DV_AcNonObligatoire + DV_AcPasNecessaire
				// above 0.
				fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_55 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(13, ">", "Devis.DV_AcompteRecu +Devis.DV_AcNonObligatoire +Devis.DV_AcPasNecessaire > 0");
				{
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_56 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(0, "+", "Devis.DV_AcompteRecu +Devis.DV_AcNonObligatoire +Devis.DV_AcPasNecessaire");
					{
						fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression _Expression_57 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(0, "+", "Devis.DV_AcompteRecu +Devis.DV_AcNonObligatoire");
						{
							fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_58 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
							_Rubrique_58.setNom("Devis.DV_AcompteRecu");
							_Rubrique_58.setAlias("DV_AcompteRecu");
							_Rubrique_58.setNomFichier("Devis");
							_Rubrique_58.setAliasFichier("Devis");
							_Expression_57.ajouterElement(_Rubrique_58);

						}
						{
							fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_59 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
							_Rubrique_59.setNom("Devis.DV_AcNonObligatoire");
							_Rubrique_59.setAlias("DV_AcNonObligatoire");
							_Rubrique_59.setNomFichier("Devis");
							_Rubrique_59.setAliasFichier("Devis");
							_Expression_57.ajouterElement(_Rubrique_59);

						}
						_Expression_56.ajouterElement(_Expression_57);

					}
					{
						fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique _Rubrique_60 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
						_Rubrique_60.setNom("Devis.DV_AcPasNecessaire");
						_Rubrique_60.setAlias("DV_AcPasNecessaire");
						_Rubrique_60.setNomFichier("Devis");
						_Rubrique_60.setAliasFichier("Devis");
						_Expression_56.ajouterElement(_Rubrique_60);

					}
					_Expression_55.ajouterElement(_Expression_56);

				}
				{
					// The same strict "> 0" threshold as the signature test, with the same literal
					// type code.
					fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal _Literal_61 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal();
					_Literal_61.setValeur("0");
					_Literal_61.setTypeWL(9);
					_Expression_55.ajouterElement(_Literal_61);

				}
				// The deposit test goes in as the second child, after the three-condition chain,
				// which makes it the rightmost AND operand.
				_Expression_39.ajouterElement(_Expression_55);

			}
			// The Where clause holds one element: the root of the AND chain.
			_where_38.ajouterElement(_Expression_39);

		}
		// The Where is attached last, after Select and From, which follows the clause order of the
		// SQL text.
		REQ_Chantier_A_PlanifierWD.ajouterClause(_where_38);

		// The caller receives a new tree on each call, since every node is created inside this
		// method.
		return REQ_Chantier_A_PlanifierWD;
	}

	/**
	 * Returns the generated Android raw-resource id for req_chantier_a_planifier, which matches
	 * the name that getNomFichierWDR returns.
	 */
	@Override
	public int getIdWDR() {
		return com.fendenex.prepa_devis.R.raw.req_chantier_a_planifier;
	}

	/**
	 * The resource name in lower case; it must stay the same as the R.raw entry used by getIdWDR.
	 */
	@Override
	public String getNomFichierWDR() {
		return "req_chantier_a_planifier";
	}

	/**
	 * The logical name keeps the mixed case of the Requete variable and the class name.
	 */
	@Override
	public String getNomLogique() {
		return "REQ_Chantier_A_Planifier";
	}

	/**
	 * One constant serves both name lookups, so the file's alias and real name are always the same
	 * here.
	 */
	private static final String NOM_FICHIER_0 = "Devis";
	
	/**
	 * Only index 0 is mapped; any other index, negative ones included, returns null because the
	 * query reads a single file.
	 */
	@Override
	public String getAliasFichier(int _iNumeroFichier) {
		switch(_iNumeroFichier) {
		case 0: return NOM_FICHIER_0;
		default: return null;
		}
	}
	/**
	 * The same mapping as getAliasFichier. If a second file is ever added to the From clause, both
	 * switches need a new case.
	 */
	@Override
	public String getNomFichier(int _iNumeroFichier) {
		switch(_iNumeroFichier) {
		case 0: return NOM_FICHIER_0;
		default: return null;
		}
	}

	/**
	 * The complete query as one string, with columns separated by tabs and the parameter written
	 * as {PIDCommercial#0}. Every alias, expression and condition here must match the tree built
	 * in initArbre.
	 */
	@Override
	public String getCodeSQLOriginal() {
		return " SELECT  Devis.IDDevis AS IDDevis,\t Devis.DV_IDClients AS DV_IDClients,\t Devis.DV_IDCommercial AS DV_IDCommercial,\t Devis.DV_DateCreation AS DV_DateCreation,\t Devis.DV_Ville AS DV_Ville,\t Devis.DV_NumDevis AS DV_NumDevis,\t Devis.DV_Errone AS DV_Errone,\t Devis.DV_RecuSigne +Devis.DV_SigneNumerique + Devis.DV_CGV AS Signature_OK,\t Devis.DV_AcompteRecu +Devis.DV_AcNonObligatoire +Devis.DV_AcPasNecessaire AS Acompte_oK,\t Devis.DV_AutorisationVoirie AS DV_AutorisationVoirie,\t Devis.DV_DemandeOK AS DV_DemandeOK,\t Devis.DV_AutorisationVoirie + Devis.DV_DemandeAuto + Devis.DV_DemandeOK AS AutorisationV_OK  FROM  Devis  WHERE   Devis.DV_IDCommercial = {PIDCommercial#0} AND\tDevis.DV_Errone = 0 AND\tDevis.DV_RecuSigne +Devis.DV_SigneNumerique + Devis.DV_CGV > 0 AND\tDevis.DV_AcompteRecu +Devis.DV_AcNonObligatoire +Devis.DV_AcPasNecessaire > 0";
	}

}

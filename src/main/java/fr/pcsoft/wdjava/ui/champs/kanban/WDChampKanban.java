package fr.pcsoft.wdjava.ui.champs.kanban;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCard;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCardList;
import fr.pcsoft.wdjava.ui.font.FontInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A Kanban: lists of cards side by side. Each card is shown by the Kanban's card internal window
 * (which receives the card), else by its title and text. The user drags a card within its list
 * or to another list (when the card allows it), or taps it to ask for its detail; the events the
 * generated code names (start, during and end of a move, detail) run with the card.
 */
public class WDChampKanban extends ChampBase
{
	/** The Kanban's events (appelPCode). */
	public static final int TRT_AJOUT_CARTE = 160, TRT_SUPPRESSION_CARTE = 161, TRT_DEBUT_DEPLACEMENT = 162,
		TRT_PENDANT_DEPLACEMENT = 163, TRT_FIN_DEPLACEMENT = 164, TRT_AFFICHAGE_DETAIL = 165;

	private final KanbanModel model = new KanbanModel();
	private final KanbanView kanbanView = new KanbanView(this);
	private final Map<String, WDListeCarteKanban> listes = new LinkedHashMap<>();
	private final Map<String, WDObjet> globales = new HashMap<>();
	private String fenetreInterneCarte = "";
	private Border cadreCarte;
	private FontInfo policeTitreCarte, policeTexteCarte;

	public KanbanModel getModel()
	{
		return model;
	}

	public KanbanView getView()
	{
		return kanbanView;
	}

	// ---- description ------------------------------------------------------------------------

	public void ajouterListe(String nom, WDListeCarteKanban liste)
	{
		liste.setPere(this);
		liste.setCardList(model.addList(nom));
		listes.put(nom, liste);
	}

	/** The list of this name, or null. */
	public WDListeCarteKanban getCardListByName(String nom, boolean ignorerCasse)
	{
		for (Map.Entry<String, WDListeCarteKanban> e : listes.entrySet())
		{
			if (ignorerCasse ? e.getKey().equalsIgnoreCase(nom) : e.getKey().equals(nom))
			{
				return e.getValue();
			}
		}
		return null;
	}

	/** The list that holds these cards. */
	WDListeCarteKanban getListe(KanbanCardList cardList)
	{
		for (WDListeCarteKanban l : listes.values())
		{
			if (l.getCardList() == cardList)
			{
				return l;
			}
		}
		return null;
	}

	public void ajouterVariableGlobale(String nom, WDObjet variable)
	{
		globales.put(nom, variable);
	}

	/** The lists' width and the cards' height. */
	public void setParamAffichage(int mode, int largeurListe, int hauteurMax, int hauteurCarte, boolean option)
	{
		kanbanView.largeurListe = largeurListe;
	}

	/** The internal windows that show a card and the adding area. */
	public void setFenetresInternes(String carte, String ajout)
	{
		fenetreInterneCarte = carte;
	}

	public void setCadreListeCarte(Border cadre)
	{
	}

	public void setCadreCarte(Border cadre, int gauche, int haut, int droite, int bas)
	{
		cadreCarte = cadre;
	}

	public void setCadreTitreListeCarte(Border cadre, int gauche, int haut, int droite, int bas)
	{
	}

	public void setStyleTitreListeCarte(FontInfo police, int couleur, int option1, int option2)
	{
	}

	public void setStyleTitreCarte(FontInfo police, int couleur)
	{
		policeTitreCarte = police;
	}

	public void setStyleTexteCarte(FontInfo police, int couleur)
	{
		policeTexteCarte = police;
	}

	public void setStyleTexteSecondaireCarte(FontInfo police, int couleur)
	{
	}

	public void setStyleTexteZoneAjout(FontInfo police, int couleur)
	{
	}

	public void setMarges(int liste, int carte, int interne)
	{
		kanbanView.margeListe = liste;
	}

	// ---- events: the generated class names its procedures -----------------------------------

	@Override
	public void terminerInitialisation()
	{
		super.terminerInitialisation();
		trtAjoutCarte();
		trtSuppressionCarte();
		trtDebutDeplacementCarte();
		trtPendantDeplacementCarte();
		trtFinDeplacementCarte();
		trtAffichageDetailCarte();
	}

	public WDObjet trtAjoutCarte()
	{
		return new WDVoid("");
	}

	public WDObjet trtSuppressionCarte()
	{
		return new WDVoid("");
	}

	public WDObjet trtDebutDeplacementCarte()
	{
		return new WDVoid("");
	}

	public WDObjet trtPendantDeplacementCarte()
	{
		return new WDVoid("");
	}

	public WDObjet trtFinDeplacementCarte()
	{
		return new WDVoid("");
	}

	public void trtAffichageDetailCarte()
	{
	}

	public void setCallbackPCodeAjoutCarte(String procedure)
	{
		procedures.put(TRT_AJOUT_CARTE, procedure);
	}

	public void setCallbackPCodeSuppressionCarte(String procedure)
	{
		procedures.put(TRT_SUPPRESSION_CARTE, procedure);
	}

	public void setCallbackPCodeDebutDeplacementCarte(String procedure)
	{
		procedures.put(TRT_DEBUT_DEPLACEMENT, procedure);
	}

	public void setCallbackPCodePendantDeplacementCarte(String procedure)
	{
		procedures.put(TRT_PENDANT_DEPLACEMENT, procedure);
	}

	public void setCallbackPCodeFinDeplacementCarte(String procedure)
	{
		procedures.put(TRT_FIN_DEPLACEMENT, procedure);
	}

	public void setCallbackPCodeAffichageDetailCarte(String procedure)
	{
		procedures.put(TRT_AFFICHAGE_DETAIL, procedure);
	}

	// ---- what the user does ------------------------------------------------------------------

	/** The user starts dragging the card: false when the card may not move. */
	boolean debutDeplacement(KanbanCard carte)
	{
		if (!carte.deplacer || etat != ACTIF)
		{
			return false;
		}
		appelPCode(TRT_DEBUT_DEPLACEMENT, new WDKBCarte(carte));
		return true;
	}

	/** The dragged card is over this place (from 0) of the list. */
	void pendantDeplacement(KanbanCard carte, KanbanCardList liste, int position)
	{
		appelPCode(TRT_PENDANT_DEPLACEMENT, new WDKBCarte(carte), getListe(liste), new WDEntier4(position + 1));
	}

	/**
	 * The user drops the card at this place (from 0) of the list: the end of move event runs, then
	 * the card goes there, unless the card may not change list or the event moved it itself.
	 */
	void finDeplacement(KanbanCard carte, KanbanCardList liste, int position)
	{
		KanbanCardList origine = carte.getCardList();
		if (liste != origine && !carte.changerListe)
		{
			kanbanView.rafraichir();
			return;
		}
		int deplacements = model.getNbDeplacements();
		appelPCode(TRT_FIN_DEPLACEMENT, new WDKBCarte(carte), getListe(liste), new WDEntier4(position + 1));
		if (model.getNbDeplacements() == deplacements)
		{
			model.moveCard(carte, liste, position);
		}
		for (KanbanView.KanbanViewListener l : kanbanView.getListeners())
		{
			l.onCardMovedByDND(carte, origine, liste);
		}
		kanbanView.rafraichir();
	}

	/** The user asks for the card's detail (a tap on it). */
	void demandeDetail(KanbanCard carte)
	{
		if (carte.afficherDetail)
		{
			appelPCode(TRT_AFFICHAGE_DETAIL, new WDKBCarte(carte));
		}
	}

	/** The user chose the card of this number (from 1, the lists' cards one list after the other). */
	@Override
	public void selectionUtilisateur(int ligne)
	{
		int n = ligne;
		for (KanbanCardList l : model.getLists())
		{
			if (n <= l.size())
			{
				demandeDetail(l.get(n - 1));
				return;
			}
			n -= l.size();
		}
		throw new IllegalArgumentException(nom + " n'a pas de carte " + ligne);
	}

	// ---- the view ----------------------------------------------------------------------------

	/** The model changed: shows it. */
	public void rafraichir()
	{
		kanbanView.rafraichir();
	}

	String getTitreListe(KanbanCardList liste)
	{
		WDListeCarteKanban l = getListe(liste);
		return l == null ? liste.getNom() : l.getTitre();
	}

	/** The card's view: the card internal window opened for it, else its title and text. */
	View creerVueCarte(Context context, KanbanCard carte)
	{
		View contenu;
		Object fi = fenetreInterneCarte.isEmpty() ? null : AppContext.getInstance().getProjet().getElementProjet(fenetreInterneCarte);
		if (fi instanceof WDFenetreInterne)
		{
			WDFenetreInterne f = (WDFenetreInterne) fi;
			f.ouvrir(new WDObjet[]{new WDKBCarte(carte)});
			contenu = f.creerVue(context);
			for (FenetreInterne champ : f.getChamps())
			{
				if (champ instanceof ChampBase)
				{
					((ChampBase) champ).detacherVue();
				}
			}
			contenu.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, f.getProp(EWDPropriete.PROP_HAUTEUR).getInt()));
		}
		else
		{
			LinearLayout l = new LinearLayout(context);
			l.setOrientation(LinearLayout.VERTICAL);
			l.addView(texte(context, carte.getTitre(), policeTitreCarte));
			if (!carte.getTexte().isEmpty())
			{
				l.addView(texte(context, carte.getTexte(), policeTexteCarte));
			}
			contenu = l;
		}
		FrameLayout cadre = new FrameLayout(context);
		if (cadreCarte != null)
		{
			cadre.setBackground(cadreCarte.toDrawable());
		}
		else
		{
			cadre.setBackgroundColor(Color.WHITE);
		}
		cadre.addView(contenu);
		return cadre;
	}

	private static TextView texte(Context context, String s, FontInfo police)
	{
		TextView t = new TextView(context);
		t.setText(s);
		t.setTextColor(Color.BLACK);
		if (police != null)
		{
			police.applyTo(t);
		}
		return t;
	}

	@Override
	protected View creerVue(Context context)
	{
		return kanbanView.creerVue(context);
	}

	@Override
	protected void majContenu()
	{
		kanbanView.rafraichir();
	}
}

package fr.pcsoft.wdjava.print;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.couleur.WDCouleur;
import fr.pcsoft.wdjava.ui.dessin.peintre.c_2;

import java.io.InputStream;

/** A printing device: what the print functions draw and write through, page by page. */
public interface a_2
{
	/** A page format. */
	interface a_3
	{
	}

	double a();

	double a(String format, double largeur, b_2 police);

	int a(String texte, double xi, double yi, double xf, double yf, int alignement, int decoration) throws d_2;

	b_2 a(String nomPolice, double taille, boolean gras, boolean italique, boolean soulignee, boolean barree, int jeu);

	String a(boolean page);

	void a(double pourcentage);

	void a(double xi, double yi, double xf, double yf);

	void a(double xi, double yi, double xf, double yf, double taille, WDCouleur c1, WDCouleur c2, c_2.f_2 forme) throws d_2;

	void a(double xi, double yi, double xf, double yf, double taille, WDCouleur trait, WDCouleur fond, c_2.f_2 forme, int brosse, double angleDebut, double angleFin) throws d_2;

	void a(double xi, double yi, double xf, double yf, double taille, WDCouleur c1, c_2.f_2 forme, c_2.d_2 marqueur) throws d_2;

	void a(int orientation) throws d_2;

	void a(a_3 format);

	void a(b_2 police) throws d_2;

	void a(fr.pcsoft.wdjava.ui.dessin.peintre.b_2 image, double xi, double yi, double xf, double yf) throws d_2;

	void a(InputStream flux, int xi, int yi, long xf, double yf, double taille, double decalageH, double decalageV) throws d_2;

	void a(Object texte, double xi, double yi, double xf, double yf, double taille, double decalageH, double decalageV, double zoomH, int alignement) throws d_2;

	void a(Object texte, double xi, double yi, double xf, double yf, int alignement) throws d_2;

	void a(String image, int rotation) throws d_2;

	boolean a(int valeur, WDObjet ou);

	boolean a(String imprimante) throws d_2;

	double b(String texte);

	WDObjet b(int couleur);

	void b() throws d_2;

	void b(double valeur);

	String c();

	boolean c(String imprimante) throws d_2;

	boolean d();

	double e();

	b_2 f();

	int g();

	boolean h();

	double i();

	void j() throws d_2;

	double k();

	double l();

	int m();

	void release();
}

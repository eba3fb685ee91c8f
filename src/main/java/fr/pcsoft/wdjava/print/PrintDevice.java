/*
 * Declares what a printing device offers the print functions, under one-letter names told apart
 * only by their parameter lists. Coordinates, sizes and percentages are doubles. Colours are
 * WDCouleur, shapes and line ends come from DrawingShapes, and fonts are PrintFont values. Many
 * operations declare PrintException, so each caller must handle or pass on a device failure.
 * release is the only operation with a descriptive name.
 */
package fr.pcsoft.wdjava.print;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.couleur.WDCouleur;
import fr.pcsoft.wdjava.ui.dessin.peintre.DrawingShapes;

import java.io.InputStream;

/** A printing device: what the print functions draw and write through, page by page. */
public interface PrintDevice
{
	/** A page format. */
	interface PageFormat
	{
	}

	/**
	 * All the a overloads share one name, so an implementing class must match each parameter list
	 * exactly. A changed parameter type declares a new method instead of implementing this one,
	 * and the class then fails to compile unless it is abstract.
	 */
	double a();

	double a(String format, double largeur, PrintFont police);

	int a(String texte, double xi, double yi, double xf, double yf, int alignement, int decoration) throws PrintException;

	PrintFont a(String nomPolice, double taille, boolean gras, boolean italique, boolean soulignee, boolean barree, int jeu);

	String a(boolean page);

	void a(double pourcentage);

	void a(double xi, double yi, double xf, double yf);

	/**
	 * The drawing overloads take two corner points and a line size. This one takes two colours,
	 * the next also takes a brush and start and end angles, and the one after takes one colour and
	 * a LineEnd marker.
	 */
	void a(double xi, double yi, double xf, double yf, double taille, WDCouleur c1, WDCouleur c2, DrawingShapes.Shape forme) throws PrintException;

	void a(double xi, double yi, double xf, double yf, double taille, WDCouleur trait, WDCouleur fond, DrawingShapes.Shape forme, int brosse, double angleDebut, double angleFin) throws PrintException;

	void a(double xi, double yi, double xf, double yf, double taille, WDCouleur c1, DrawingShapes.Shape forme, DrawingShapes.LineEnd marqueur) throws PrintException;

	void a(int orientation) throws PrintException;

	void a(PageFormat format);

	void a(PrintFont police) throws PrintException;

	void a(fr.pcsoft.wdjava.ui.dessin.peintre.OpaqueImage image, double xi, double yi, double xf, double yf) throws PrintException;

	void a(InputStream flux, int xi, int yi, long xf, double yf, double taille, double decalageH, double decalageV) throws PrintException;

	void a(Object texte, double xi, double yi, double xf, double yf, double taille, double decalageH, double decalageV, double zoomH, int alignement) throws PrintException;

	void a(Object texte, double xi, double yi, double xf, double yf, int alignement) throws PrintException;

	void a(String image, int rotation) throws PrintException;

	boolean a(int valeur, WDObjet ou);

	boolean a(String imprimante) throws PrintException;

	double b(String texte);

	WDObjet b(int couleur);

	void b() throws PrintException;

	void b(double valeur);

	String c();

	boolean c(String imprimante) throws PrintException;

	boolean d();

	double e();

	PrintFont f();

	int g();

	boolean h();

	double i();

	void j() throws PrintException;

	double k();

	double l();

	int m();

	void release();
}

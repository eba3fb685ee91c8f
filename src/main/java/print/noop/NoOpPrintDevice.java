/*
 * Implements PrintDevice as a null object: every method returns at once with 0, false or null,
 * draws nothing and throws no PrintException despite the declared throws clauses. Callers can run
 * printing code against it with no output, but must handle the null font, string and object
 * results.
 */
package print.noop;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.print.PrintDevice;
import fr.pcsoft.wdjava.print.PrintException;
import fr.pcsoft.wdjava.print.PrintFont;
import fr.pcsoft.wdjava.ui.couleur.WDCouleur;
import fr.pcsoft.wdjava.ui.dessin.peintre.DrawingShapes;

import java.io.InputStream;

/**
 * Null object that implements the printer interface but does nothing
 */
public class NoOpPrintDevice implements PrintDevice {

@Override
public double a() {
	return 0;
}

@Override
public double a(String format, double largeur, PrintFont font) {
	return 0;
}

@Override
public int a(String txt, double xi, double yi, double xf, double yf, int formatAlign, int decoration) throws PrintException {
	return 0;
}

/**
 * Font creation gives null rather than a PrintFont, whatever name, size and style flags are
 * passed.
 */
@Override
public PrintFont a(String nomPolice, double taillePoliceEnPixel, boolean isGras, boolean isItalique, boolean isSoulignee, boolean isBarree, int valeurJeu) {
	return null;
}

/**
 * Returns null for either value of bPage.
 */
@Override
public String a(boolean bPage) {
	return null;
}

@Override
public void a(double dPourcentage) {
	
}

@Override
public void a(double xi, double yi, double xf, double yf) {
	
}

/**
 * Shape and line drawing calls ignore coordinates, colors, sizes and shape kinds.
 */
@Override
public void a(double xi, double yi, double xf, double yf, double taille, WDCouleur c1, WDCouleur c2, DrawingShapes.Shape formeArc) throws PrintException {
	
}

@Override
public void a(double xi, double yi, double xf, double yf, double taille, WDCouleur strokeCouleur, WDCouleur fillCouleur, DrawingShapes.Shape formeArc, int brushStyle, double angleDebut, double angleFin) throws PrintException {
	
}

@Override
public void a(double xi, double yi, double xf, double yf, double taille, WDCouleur c1, DrawingShapes.Shape formeArc, DrawingShapes.LineEnd formeMarqueur) throws PrintException {
	
}

/**
 * Orientation, page format and font settings are not stored, so f still returns null after a font
 * is set.
 */
@Override
public void a(int orientation) throws PrintException {
	
}

@Override
public void a(PrintDevice.PageFormat format) {
	
}

@Override
public void a(PrintFont font) throws PrintException {
	
}

@Override
public void a(fr.pcsoft.wdjava.ui.dessin.peintre.OpaqueImage imageOpaque, double xi, double yi, double xf, double yf) throws PrintException {
	
}

/**
 * Image and stream input is ignored; the stream is neither read nor closed here.
 */
@Override
public void a(InputStream stream, int xi, int yi, long xf, double yf, double tailleTracePixels, double decalageHorlegne, double decalageVertical) throws PrintException {
	
}

@Override
@Deprecated
public void a(Object txt, double xi, double yi, double xf, double yf, double tailleTrace, double decalageHo, double decalageVe, double zoomHo, int align) throws PrintException {
	
}

@Override
@Deprecated
public void a(Object txt, double xi, double yi, double xf, double yf, int formatAlign) throws PrintException {
	
}

@Override
public void a(String cheminImageOuCode, int rotation) throws PrintException {
	
}

@Override
public boolean a(int val, WDObjet where) {
	return false;
}

/**
 * Reports false for any printer name, as c does.
 */
@Override
public boolean a(String nomImprimante) throws PrintException {
	return false;
}

@Override
public double b(String txt) {
	return 0;
}

/**
 * Returns null for any color value.
 */
@Override
public WDObjet b(int color) {
	return null;
}

@Override
public void b() throws PrintException {
	
}

@Override
public void b(double value) {
	
}

@Override
public String c() {
	return null;
}

@Override
public boolean c(String nomImprimante) throws PrintException {
	return false;
}

@Override
public boolean d() {
	return false;
}

@Override
public double e() {
	return 0;
}

@Override
public PrintFont f() {
	return null;
}

@Override
public int g() {
	return 0;
}

@Override
public boolean h() {
	return false;
}

@Override
public double i() {
	return 0;
}

@Override
public void j() throws PrintException {
	
}

@Override
public double k() {
	return 0;
}

@Override
public double l() {
	return 0;
}

@Override
public int m() {
	return 0;
}

/**
 * Nothing is held, so release has nothing to free and may be called any number of times.
 */
@Override
public void release() {
	
}
}

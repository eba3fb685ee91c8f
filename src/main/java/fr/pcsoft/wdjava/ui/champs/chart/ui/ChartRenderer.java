package fr.pcsoft.wdjava.ui.champs.chart.ui;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import app.color.Color;
import app.color.ColorUtils;
import fr.pcsoft.wdjava.core.CoreConstants;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.utils.IntArrays.ChartValueArray;
import fr.pcsoft.wdjava.ui.champs.chart.ChartConstants;
import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.ChartUtils;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.chart.model.WDChartSeries;
import fr.pcsoft.wdjava.ui.font.FontPaintStyle;
import fr.pcsoft.wdjava.ui.masque.Mask;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;
import fr.pcsoft.wdjava.ui.style.degrade.WDDegradeFactory;
import fr.pcsoft.wdjava.ui.utils.LayoutUtils.Rectangle;
import fr.pcsoft.wdjava.ui.utils.TextDrawUtils;
import fr.pcsoft.wdjava.ui.utils.UiConstants;
import log.Logger;

/**
 * Classe parente des différentes implémentations de graphe. Un graphe est constitué d'une ou plusieurs {@link WDChartSeries séries} de points.
 */
public abstract class ChartRenderer implements ChartConstants, ChartPainter {

	public enum LineStyle {
		/** Trace constant */
		CONTINUOUS,
		/** Trace en pointillé */
		DASH,
		/** Trace en point */
		DOT,
		/** Trace en ligne pointillée. */
		MIXED;

		public static final LineStyle fromCode(int code) {
			switch (code) {
				case 0:
					return CONTINUOUS;
				case 1:
					return DASH;
				case 2:
					return DOT;
				case 3:
					return MIXED;
				default:
					Logger.error("Style de trait non supporté.");
			}
			return CONTINUOUS;
		}
	}

	public enum PointStyle {
		NONE,
		CIRCLE,
		DIAMOND,
		TRIANGLE,
		SQUARE,
		CROSS;

		public static final PointStyle fromCode(int code) {
			switch (code) {
				case -1:
					return NONE;
				case 0:
					return CIRCLE;
				case 1:
					return DIAMOND;
				case 2:
					return TRIANGLE;
				case 3:
					return SQUARE;
				case 4:
					return CROSS;
				default:
					Logger.error("Style de point non supporté.");
			}
			return NONE;
		}
	}

	/** Le modèle décrivant le graphe à afficher. */
	protected ChartModel chartModel;

	/** L'objet utilisé pour la mesure des composants graphique (textes). */
	protected TextPaint textPaint;

	/** La zone du graphe. */
	protected Rectangle plotRect;

	/** Le zoom appliqués à l'affichage */
	protected float scale = 1;

	/** La zone du tooltip, réutilisée d'un affichage à l'autre. */
	private Rectangle tooltipRect = null;

	/**
	 * Crée un dessinateur de graphe. Cet objet permet de définir les différents éléments graphiques à tracer sur le canevas fourni pour la construction du graphe.
	 * @param model
	 *            Le modèle de graphe utilisé par le renderer.
	 */
	public ChartRenderer(ChartModel model) {
		textPaint = new TextPaint();
		plotRect = new Rectangle();
		chartModel = model;
	}

	/**
	 * Permet de connaitre le facteur d'application du zoom sur l'affichage du graphe.
	 * @return le facteur d'application du zoom.
	 */
	public final float getScale() {
		return scale;
	}

	/**
	 * Définit le facteur d'application du zoom utilisé par l'affichage du graphe.
	 * @param scale
	 *            le zoom à utiliser dans le rendu.
	 * @see ChartRenderer#getScale()
	 */
	public final void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Génère un sous-chemin décrivant le contour d'un point en fonction d'une position et d'un style donné.<br>
	 * <br>
	 * Ces éléments sont associés à la propriété {@link WDChartSeries#getPointStyle(int) pointStyle} des {@link WDChartSeries séries} utilisées par le graphe.
	 * @param chemin
	 *            le chemin auquel ajouter la marque.
	 * @param pointStyle
	 *            le style de point à dessiner.
	 * @param pointSize
	 *            la taille des marques associées aux point
	 * @param xCenter
	 *            abscisse du point.
	 * @param yCenter
	 *            ordonnée du point.
	 */
	protected void addPointShape(Path chemin, PointStyle pointStyle, int pointSize, int xCenter, int yCenter) {
		switch (pointStyle) {
			// Pas de marque à tracer.
			case NONE:
				return;
			// Marque en forme de cercle.
			case CIRCLE:
				chemin.addCircle(xCenter, yCenter, pointSize, Path.Direction.CW);
				return;
			// Marque en forme de carré.
			case SQUARE:
				int i = xCenter - pointSize;
				int j = yCenter - pointSize;
				int size = pointSize * 2;
				chemin.addRect(i, j, i + size, j + size, Path.Direction.CW);
				return;
			// Marque en forme de croix.
			case CROSS:
				chemin.moveTo(xCenter - pointSize, yCenter - pointSize);
				chemin.lineTo(xCenter + pointSize, yCenter + pointSize);

				chemin.moveTo(xCenter - pointSize, yCenter + pointSize);
				chemin.lineTo(xCenter + pointSize, yCenter - pointSize);
				return;
			// Marque en forme de losange.
			case DIAMOND:
				chemin.moveTo(xCenter, yCenter - pointSize);
				chemin.lineTo(xCenter + pointSize, yCenter);

				chemin.lineTo(xCenter, yCenter + pointSize);
				chemin.lineTo(xCenter - pointSize, yCenter);
				// The diamond and triangle break out of the switch so that close() joins the last
				// vertex to the first; the circle, square and cross return because they need no
				// closing.
				break;
			// Marque en forme de triangle.
			case TRIANGLE:
				chemin.moveTo(xCenter, yCenter - pointSize);
				chemin.lineTo(xCenter + pointSize, yCenter + pointSize);
				chemin.lineTo(xCenter - pointSize, yCenter + pointSize);
				break;
		}
		chemin.close();
	}

	/**
	 * Calcule la couleur associée à chacune des séries à tracer.
	 * @param numeroSerie
	 *            le numéro de la série associée à la couleur à calculer ou à récupérer.
	 * @return la couleur associée à la série donnée.
	 */
	protected abstract Color getSeriesColor(int numeroSerie);

	/** @return le nombre d'entrées de la légende à tracer. */
	protected abstract int getSeriesCount();

	/**
	 * Calcule le libellé affiché dans la légende pour l'entrée d'indice donné.
	 * @param index
	 *            l'indice de l'entrée de légende.
	 * @return le libellé associé, ou une chaîne vide pour le libellé par défaut.
	 */
	protected abstract String getCategoryLabel(int index);

	/**
	 * Règle le style des traits utilisés par le renderer pour les segments de graphe.
	 * @param nStyleTrait
	 *            le style de trait à appliquer.
	 * @param peutEtreSimplifie
	 *            indique si le trait utilisé par le graphe peut etre simplifié en fonction de la zone disponible.
	 */
	protected final void setLineStyle(LineStyle nStyleTrait, boolean peutEtreSimplifie) {
		// A length of 0 draws a hairline, so the dash intervals can also be 0.
		DashPathEffect trait = null;
		float lineThickness = textPaint.getStrokeWidth();

		switch (nStyleTrait) {
			case DASH:
				if (peutEtreSimplifie) {
					trait = new DashPathEffect(new float[] {
							8 * lineThickness, 4 * lineThickness
					}, 0f);
				} else {
					trait = new DashPathEffect(new float[] {
							3 * lineThickness, lineThickness
					}, 0f);
				}
				break;

			case DOT:
				if (peutEtreSimplifie) {
					float f = lineThickness * 3;
					trait = new DashPathEffect(new float[] {
							f, f
					}, 0f);
				} else {
					trait = new DashPathEffect(new float[] {
							lineThickness, lineThickness
					}, 0f);
				}
				break;
			case MIXED:
				if (peutEtreSimplifie) {
					// The simplified mixed style doubles the thickness first, so its pattern
					// becomes 12t, 2t, 2t, 2t for an original thickness t.
					lineThickness *= 2f;
					trait = new DashPathEffect(new float[] {
							12 * lineThickness / 2f,
							lineThickness,
							lineThickness,
							lineThickness
					}, 0f);
				} else {
					trait = new DashPathEffect(new float[] {
							3 * lineThickness,
							lineThickness,
							lineThickness,
							lineThickness
					}, 0f);
				}

				break;
			// A continuous style sets no dash effect, so any dash effect already on the paint is
			// removed.
			default:
				// Trait continu : aucun effet de trait.
				break;
		}
		textPaint.setPathEffect(trait);
	}

	/**
	 * Trace un chemin en lui appliquant la couleur et les paramètres spécifiés.
	 * @param canevas
	 *            le canevas utilisé pour le tracé.
	 * @param chemin
	 *            le chemin à tracer.
	 * @param couleurContour
	 *            la couleur du contour du chemin.
	 * @param couleurRemplissage
	 *            la couleur de remplissage du chemin.
	 * @param epaisseurTrait
	 *            l'epaisseur utilisée pour le tracé du contour.
	 * @param alpha
	 *            l'alpha utilisé pour le tracé du remplissage et du contour.
	 */
	protected void drawPath(Canvas canevas, Path chemin, int couleurContour, int couleurRemplissage, int epaisseurTrait, int alpha) {
		boolean remettreAplha = false;
		textPaint.setStyle(Style.FILL);
		textPaint.setColor(couleurRemplissage);

		// The alpha is set after the fill colour, because setColor also replaces the alpha; it is
		// set again after the stroke colour for the same reason, and then the previous value is
		// restored.
		int alphaActuelle = textPaint.getAlpha();
		if(alpha != alphaActuelle)
		{
			remettreAplha = true;
			textPaint.setAlpha(alpha);
		}
		canevas.drawPath(chemin, textPaint);

		// The stroke width is left on the paint after the call; drawSeriesPoints saves and
		// restores it around its own calls.
		textPaint.setStrokeWidth(epaisseurTrait);
		textPaint.setStyle(Style.STROKE);
		textPaint.setColor(couleurContour);
		if(remettreAplha)
		{
			textPaint.setAlpha(alpha);
		}
		canevas.drawPath(chemin, textPaint);
		if(remettreAplha)
		{
			textPaint.setAlpha(alphaActuelle);
		}
	}

	/**
	 * Dessine le graphe (titre, légende puis corps) sur le canevas fourni.
	 * @param canevas
	 *            le canevas utilisé pour le tracé du graphe.
	 * @param largeurZoomee
	 *            la largeur actuelle de la zone d'affichage du graphe.
	 * @param hauteurZoomee
	 *            la hauteur actuelle de la zone d'affichage du graphe.
	 */
	@Override
	public void drawChart(Canvas canevas, int largeurZoomee, int hauteurZoomee) {
		// Réinitialisation du pinceau et récupération des options du graphe
		textPaint.reset();
		ChartOptions options = chartModel.getOptions();

		// Récupération de la zone correspondant au contenu du graphe.
		plotRect.set(PLOT_MARGIN, PLOT_MARGIN, largeurZoomee - PLOT_MARGIN * 2, hauteurZoomee - PLOT_MARGIN * 2);

		textPaint.setAntiAlias(options.isAntiAlias());

		// Trace du titre du graphe.
		drawTitle(canevas, options);

		// Trace de la légende du graphe.
		drawLegend(canevas, options);

		// Trace du corps du graphe : couleurs de fond, axes, graduations des axes, ...
		if (chartModel.getSeriesCount() > 0) {
			drawBody(canevas, options);
		}
	}

	@Override
	public void drawTooltip(Canvas canevas, int x, int y, ChartOptions options) {
		if(!options.isTooltipEnabled())
		{
			return;
		}

		// Indice du point dans les 32 bits de poids fort, indice de la série dans les 32 bits de poids faible.
		long anIndexSerieAndPoint = findSeriesAndPointAt(x, y, getTooltipMode(options) == ChartConstants.CrosshairMode.SIMPLE);

		int nIndexSerie = (int) anIndexSerieAndPoint;
		// The finder packs the point index into the high 32 bits and the series index into the low
		// 32 bits; the int cast keeps the low half and the shift recovers the high half, so a
		// negative result in either half means nothing was hit.
		int nIndexPoint = (int) (anIndexSerieAndPoint >> 32);

		if (nIndexSerie >= 0 && nIndexPoint >= 0) {
			// Construction du tooltip à afficher.
			String libelle = buildTooltipText(nIndexPoint, nIndexSerie, options);
			if (StringUtils.isEmpty(libelle)) {
				return;
			}

			// Calcul de la position du tooltip
			int spacing = TOOLTIP_PADDING;
			if (tooltipRect == null) {
				tooltipRect = new Rectangle();
			}
			tooltipRect.setLeft(x);
			tooltipRect.setTop(y);

			textPaint.setStrokeWidth(1f);
			textPaint.setStyle(Style.FILL);

			// Calcul de la taille maximale de chacune des lignes du tooltip.
			FontPaintStyle fontStyle = (FontPaintStyle) options.getTooltipFont();
			fontStyle.applyTo(textPaint);

			String[] libelles = StringUtils.splitLines(libelle);
			int width = 0;
			int height = 0;
			int nbLibelles = libelles.length;
			for (int i = 0; i < nbLibelles; i++) {
				libelle = libelles[i];
				if (libelle.length() > 0) {
					int cx = (int) textPaint.measureText(libelle);
					if (cx > width) {
						width = cx;
					}
					height++;
				}
			}
			// Calcul de la taille du tooltip.
			int nHauteurLigne = ChartUtils.getTextHeight(textPaint);
			int largeurLegende = width + spacing * 2;
			// Height counts only non-empty lines: each line's height, padding above and below, and
			// one padding between consecutive lines. For example, 3 lines of 20 px with a padding
			// of 4 give 60 + 8 + 8 = 76.
			int hauteurLegende = height * nHauteurLigne + (spacing * 2 + (height - 1) * spacing);
			tooltipRect.setSize(largeurLegende, hauteurLegende);

			// If the subclass cannot place the tooltip, nothing is drawn, not even the overlay.
			if (!positionTooltip(tooltipRect, nIndexPoint, nIndexSerie, options)) {
				return;
			}
			int rectX = tooltipRect.getLeft();
			int rectY = tooltipRect.getTop();

			// On recentre le rectangle
			if (tooltipRect.getTop() < plotRect.getTop()) {
				rectY = plotRect.getTop();
			} else if (tooltipRect.getBottom() > plotRect.getBottom()) {
				rectY = plotRect.getBottom() - tooltipRect.getHeight();
			}

			if (tooltipRect.getLeft() < plotRect.getLeft()) {
				rectX = plotRect.getLeft();
			} else if (tooltipRect.getRight() > plotRect.getRight()) {
				rectX = plotRect.getRight() - tooltipRect.getWidth();
			}
			tooltipRect.setPosition(rectX, rectY, true);

			// Tracé de l'overlay associé à l'affichage du tooltip.
			drawTooltipOverlay(canevas, nIndexSerie, nIndexPoint, options);

			// Tracé du fond et du contour du cadre du tooltip.
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setColor(-1);
			textPaint.setAlpha(191);
			canevas.drawRect(tooltipRect.getLeft(), tooltipRect.getTop(), tooltipRect.getRight(), tooltipRect.getBottom(), textPaint);
			textPaint.setStrokeWidth(UiConstants.TOOLTIP_BORDER_WIDTH);
			textPaint.setStyle(Paint.Style.STROKE);

			int indexSeriePourLaCouleur = nIndexSerie;
			// Pie and donut charts colour each slice by point, so the border takes the point's
			// colour instead of the series colour.
			if (options.getChartType() == ChartType.PIE || options.getChartType() == ChartType.DONUT) {
				indexSeriePourLaCouleur = nIndexPoint;
			}

			textPaint.setColor(getSeriesColor(indexSeriePourLaCouleur).getArgb());
			textPaint.setAlpha(255);
			canevas.drawRect(tooltipRect.getLeft(), tooltipRect.getTop(), tooltipRect.getRight(), tooltipRect.getBottom(), textPaint);
			textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

			// Tracé du contenu du tooltip
			width = tooltipRect.getLeft() + spacing;
			height = tooltipRect.getTop() + spacing;

			for (int i = 0; i < nbLibelles; i++) {
				libelle = libelles[i];
				if (libelle.length() > 0) {
					// Si la ligne commence par une marque, on va traiter cette marque...
					int posX = width;
					String s2 = CoreConstants.SERIES_MARKER;
					// A line of the form marker + series number + marker is drawn as a coloured
					// dot followed by the text; buildTooltipText produces this form in
					// multi-crosshair mode.
					if (libelle.startsWith(s2)) {
						int nIndexSerie2 = libelle.indexOf(s2, 1);
						if (nIndexSerie2 > 0) {
							int nNumeroSerie = ErrorCodes.parseIndex(libelle.substring(1, nIndexSerie2));
							int nCouleur = getSeriesColor(nNumeroSerie).getArgb();
							// A fill colour set on the point itself takes precedence over the
							// series colour for the dot.
							Color maCouleur = chartModel.getSeries(nNumeroSerie, false).getPointFillColor(nIndexPoint);
							if (maCouleur != null) {
								nCouleur = maCouleur.getArgb();
							}
							textPaint.setColor(nCouleur);
							int radius = UiConstants.POINT_RADIUS;
							canevas.drawCircle(posX + radius, nHauteurLigne / 2 + height, radius, textPaint);
							posX = posX + radius * 2 + ChartConstants.TOOLTIP_PADDING;
							libelle = libelle.substring(nIndexSerie2 + 1);
						}
					}

					// ... puis on ecrit le reste
					textPaint.setColor(-16777216);
					TextDrawUtils.drawText(canevas, libelle, posX, height, Paint.Align.LEFT, textPaint);
					height += nHauteurLigne + ChartConstants.TOOLTIP_PADDING;
				}
			}
		}
	}

	protected ChartConstants.CrosshairMode getTooltipMode(ChartOptions options) {
		return options.getCrosshairMode();
	}

	/**
	 * Construit le texte du tooltip : une ligne pour la catégorie, puis une ligne pour la série (ou une ligne par série, précédée de la marque
	 * de la série, en mode multi-curseurs quand toutes les séries ne sont pas des barres).
	 */
	protected String buildTooltipText(int nIndexPoint, int nIndexSerie, ChartOptions options) {
		StringBuilder sTooltip = new StringBuilder();
		String sFormatCategorie = options.getCategoryTooltipFormat();
		if (StringUtils.isEmpty(sFormatCategorie)) {
			sFormatCategorie = "[%CATEGORIE%]";
		}
		String sFormatSerie = options.getSeriesTooltipFormat();
		if (StringUtils.isEmpty(sFormatSerie)) {
			sFormatSerie = "[%SERIE%] = [%VALEUR%]";
		}

		// Every series is listed only in multi-crosshair mode, and only when at least one series
		// is not a bar; otherwise just the series that was hit is shown.
		boolean bToutesSeries = getTooltipMode(options) == ChartConstants.CrosshairMode.MULTIPLE_CROSSHAIRS
				&& chartModel.getSeriesCount(ChartType.BAR) != chartModel.getSeriesCount();
		if (bToutesSeries) {
			nIndexSerie = 0;
		}

		boolean bCategorie = true;
		while (true) {
			// The first pass formats the category line with series index -1, so formatTooltip
			// substitutes only the category; later passes format the series lines.
			String sLigne = formatTooltip(bCategorie ? sFormatCategorie : sFormatSerie, nIndexPoint, bCategorie ? -1 : nIndexSerie);
			if (!StringUtils.isEmpty(sLigne)) {
				if (sTooltip.length() > 0) {
					sTooltip.append("\r\n");
				}
				if (bToutesSeries && !bCategorie) {
					String sMarque = CoreConstants.SERIES_MARKER;
					// Line breaks inside a series line are replaced by spaces, so that each series
					// stays on one line after its marker.
					sLigne = sMarque + nIndexSerie + sMarque + StringUtils.replace(sLigne, "\r\n", " ");
				}
				sTooltip.append(sLigne);
			}
			if (bCategorie) {
				bCategorie = false;
				continue;
			}
			if (bToutesSeries) {
				nIndexSerie++;
				if (nIndexSerie < chartModel.getSeriesCount()) {
					continue;
				}
			}
			return sTooltip.toString();
		}
	}

	protected void drawTooltipOverlay(Canvas canvas, int nIndexSerie, int nIndexPoint, ChartOptions options) {
		// Aucun overlay par défaut.
	}

	public double getValue(int x, int y) {
		long anIndexSerieAndPoint = findSeriesAndPointAt(x, y, true);
		int nIndexSerie = (int) anIndexSerieAndPoint;
		int nIndexPoint = (int) (anIndexSerieAndPoint >> 32);
		if (nIndexSerie >= 0 && nIndexPoint >= 0) {
			return chartModel.getSeries(nIndexSerie, false).getValueAt(nIndexPoint);
		}
		return 0;
	}

	protected String formatTooltip(String format, int nIndexPoint, int nIndexSerie) {
		WDChartSeries myPointSerie = null;
		if (nIndexSerie >= 0) {
			myPointSerie = chartModel.getSeries(nIndexSerie, false);
		}

		String libelle = "";
		String serie = null;
		boolean nSerieNonNull = (myPointSerie != null);
		if (nSerieNonNull) {
			// A point beyond the end of this series gives an empty line, which the callers skip.
			if(nIndexPoint>=myPointSerie.getNbValues())
			{
				return "";
			}
			serie = myPointSerie.getLabel();
			if (serie == null)
			{
				// On personnalise le format utilisé
				String sDefaultMask = "[%SERIE%] = [%VALEUR%]";
				// An unnamed series using the default format shows only the value, so the line
				// does not begin with " = ".
				if (format.equals(sDefaultMask))
				{
					format = "[%VALEUR%]";
				}
			}
		}

		// Le texte propre au point, s'il existe, remplace le format.
		String format2 = null;
		if (nSerieNonNull) {
			// Text set on the point itself replaces the whole format, though its tags are still
			// substituted.
			format2 = myPointSerie.getPointTooltipText(nIndexPoint);
		}
		if (format2 == null) {
			format2 = format;
		}

		StringBuilder sLibelle = new StringBuilder(format2);

		int index = sLibelle.indexOf("[%CATEGORIE%]");
		if (index >= 0) {
			// Only the first occurrence of each tag is replaced. 13 and 12 are the lengths of the
			// category tags, and 9, 10 and 10 those of the series and value tags.
			sLibelle.replace(index, index + 13, chartModel.getCategoryLabel(nIndexPoint));
		}
		int index2 = sLibelle.indexOf("[%CATEGORY%]");
		if (index2 >= 0) {
			sLibelle.replace(index2, index2 + 12, chartModel.getCategoryLabel(nIndexPoint));
		}
		if (nSerieNonNull) {
			index = sLibelle.indexOf("[%SERIE%]");
			if (index >= 0) {
				sLibelle.replace(index, index + 9, serie != null ? serie : "");
			}
			index2= sLibelle.indexOf("[%SERIES%]");

			if (index2 >= 0) {
				sLibelle.replace(index2, index2 + 10, serie != null ? serie : libelle);
			}
			index2=sLibelle.indexOf("[%VALEUR%]");
			
			if (index2 >= 0)
			{
				sLibelle.replace(index2, index2 + 10, ErrorCodes.formatNumber(myPointSerie.getValueAt(nIndexPoint),
						6));
			}
			// A second replacement of the value tag lets a format use it twice; any further
			// occurrence stays as it is.
			index2= sLibelle.indexOf("[%VALEUR%]");

			if (index2 >= 0)
			{
				sLibelle.replace(index2, index2 + 10, ErrorCodes.formatNumber(myPointSerie.getValueAt(nIndexPoint),
						6));
			}
		}
		return sLibelle.toString();
	}

	protected abstract void drawBody(Canvas canvas, ChartOptions options);

	/**
	 * Dessine l'élément graphique associé à un ensemble de points d'une série du graphe.
	 * @param canvas
	 *            le canevas de dessin associé au graphe.
	 * @param myPointSerie
	 *            la série de points sur laquelle porte le tracé.
	 * @param indexPoints
	 *            l'indice des points à afficher.
	 * @param position
	 *            les positions des points de la série (abscisse puis ordonnée de chaque point).
	 * @param options
	 *            options ChartOptions
	 * @param path
	 *            chemin partagé recevant les marques des points sans couleur de remplissage propre.
	 */
	protected final void drawSeriesPoints(Canvas canvas, WDChartSeries myPointSerie, ChartValueArray indexPoints, ChartValueArray position, ChartOptions options, Path path) {
		boolean prepare = false;
		boolean AffichComValeurs = options.isShowValues();
		boolean nComValeursDroite = options.isValueAlignRight();

		Mask sFormatODSvaleur = options.getPointValueMask();
		int n = myPointSerie.getColor().getArgb();
		int nCouleur = ColorUtils.lighter(n).getArgb();

		if (AffichComValeurs) {
			FontPaintStyle fontStyle = (FontPaintStyle) options.getPointValueFont();
			fontStyle.applyTo(textPaint);
			textPaint.setStyle(Style.FILL);
			textPaint.setColor(options.getPointValueColor().getArgb());
			textPaint.setStrokeWidth(1f);
		}

		int nTransparency = 255;
		
		// Area series draw their points opaque; all other types use the series alpha.
		if (myPointSerie.getChartType() != ChartType.AREA) {
			nTransparency = myPointSerie.getAlpha();
		}
		int lenPosition = position.size();
		int k = 0;
		// Chemin propre aux points ayant leur propre couleur de remplissage.
		Path cheminPoint = null;
		// Position holds x,y pairs while indexPoints holds one entry per pair, so j advances twice
		// on each pass and k once; an x of Integer.MIN_VALUE skips the point without reading its
		// y.
		for (int j = 0; j < lenPosition; j++) {
			int pointIndex = indexPoints.get(k++);
			int posXCourant = position.get(j);
			if (posXCourant == Integer.MIN_VALUE)
			{
				continue;
			}

			// Calcul du type de marque à dessiner
			// 1. Taille de la marque.
			int myPointSize = myPointSerie.getPointSize(pointIndex, options.getPointSizeScale());
			int posYCourant = position.get(++j);
			if (AffichComValeurs) {
				String libelle = ChartUtils.formatValue(myPointSerie.getValueAt(pointIndex), sFormatODSvaleur, true);
				// Affichage de la valeurs associée au point à la droite de celui-ci, le texte étant aligné à droite (le bord droit du texte est alors placé à la position du point).
				if (nComValeursDroite) {
					TextDrawUtils.drawText(canvas, libelle, posXCourant + myPointSize, posYCourant + myPointSize + 1, Paint.Align.RIGHT, textPaint);
				}
				// Affichage de la valeur à droite du point, ou à gauche pour le dernier point.
				else {
					int x, y;
					Paint.Align align;
					// The last point puts its value on the left, so the text does not run past the
					// right edge.
					if (j >= lenPosition - 1) {
						x = posXCourant - myPointSize - 1;
						y = posYCourant + myPointSize + 1;
						align = Paint.Align.RIGHT;
					} else {
						x = posXCourant + myPointSize + 1;
						y = posYCourant + myPointSize + 1;
						align = Paint.Align.LEFT;
					}

					TextDrawUtils.drawText(canvas, libelle, x, y, align, textPaint);
				}
			}

			PointStyle nStylePoint = myPointSerie.getPointStyle(pointIndex);
			if (nStylePoint != PointStyle.NONE) {
				Color maCouleur = null;
				// Points with their own fill colour are drawn at once on a separate reused path,
				// and the paint state is restored afterwards. All other marks go into the shared
				// path and are drawn together at the end with the series colours.
				if ((maCouleur = myPointSerie.getPointFillColor(pointIndex)) != null) {
					// Récupération du style de crayon et de la couleur de remplissage courants pour les restaurer à la fin de cette itération...
					Style style = textPaint.getStyle();
					int couleurFond = textPaint.getColor();
					float epaissseur = textPaint.getStrokeWidth();

					Color maCouleurContour = myPointSerie.getPointBorderColor(pointIndex);
					if (maCouleurContour == null) {
						maCouleurContour = ColorUtils.darker(maCouleur.getArgb());
					}
					if (cheminPoint == null) {
						cheminPoint = new Path();
					} else {
						cheminPoint.rewind();
					}
					addPointShape(cheminPoint, nStylePoint, myPointSize, posXCourant, posYCourant);
					drawPath(canvas, cheminPoint, maCouleurContour.getArgb(), maCouleur.getArgb(), myPointSerie.getLineThickness(), nTransparency);
					textPaint.setStyle(style);
					textPaint.setColor(couleurFond);
					textPaint.setStrokeWidth(epaissseur);
				} else {
					addPointShape(path, nStylePoint, myPointSize, posXCourant, posYCourant);
					prepare = true;
				}
			}
		}
		if (prepare) {
			drawPath(canvas, path, n, nCouleur, myPointSerie.getLineThickness(), nTransparency);
		}
	}

	private void drawTitle(Canvas canevas, ChartOptions options) {
		// Récupération de la position du titre.
		int nAlignement = options.getTitlePosition();
		// 0 hides the title; 1024 places it freely in the options rectangle; 256 places it at the
		// top; any other value places it at the bottom.
		if (nAlignement == 0) {
			return;
		}

		// Récupération du texte du titre
		String sLibelleTitre = options.getTitle();
		if (StringUtils.isEmpty(sLibelleTitre)) {
			return;
		}

		textPaint.setColor(options.getTitleColor().getArgb());
		textPaint.setStrokeWidth(1f);
		textPaint.setStyle(Style.FILL);

		FontPaintStyle fontTitre = (FontPaintStyle) options.getTitleFont();
		fontTitre.applyTo(textPaint);

		int nEpaisseurTitre = TITLE_GAP;

		// Dessin du texte du titre.
		// Position libre : le titre est placé dans le rectangle défini par les options, s'il existe.
		if (nAlignement == 1024) {
			Rectangle rectTitre = options.getTitleRect();
			if (rectTitre != null) {
				int x, y;
				x = rectTitre.getCenterX();
				y = rectTitre.getTop();
				TextDrawUtils.drawText(canevas, sLibelleTitre, x, y, Paint.Align.CENTER, textPaint);
			}
		}
		// Placement en haut ou en bas du graphe.
		else {
			int nHauteurLigne = ChartUtils.getTextHeight(textPaint);
			int x, y;
			if (nAlignement != 256) {
				x = plotRect.getCenterX();
				y = plotRect.getBottom() - nHauteurLigne;
				TextDrawUtils.drawText(canevas, sLibelleTitre, x, y, Paint.Align.CENTER, textPaint);
				// Mise à jour du des limites du graphe après le tracé du titre
				plotRect.setSize(plotRect.getWidth(), plotRect.getHeight() - nHauteurLigne - nEpaisseurTitre);
			} else {
				x = plotRect.getCenterX();
				y = plotRect.getTop();
				TextDrawUtils.drawText(canevas, sLibelleTitre, x, y, Paint.Align.CENTER, textPaint);
				// Mise à jour du des limites du graphe après le tracé du titre
				plotRect.setPosition(plotRect.getLeft(), plotRect.getTop() + nHauteurLigne + nEpaisseurTitre, false);
			}
		}
	}

	private void drawLegend(Canvas canevas, ChartOptions options) {
		// Récupération du positionnement de la légende
		int nAlignement = options.getLegendPosition();
		if (nAlignement == 0) {
			return;
		}

		// Récupération du nombre d'entrées de la légende.
		int nbLegendes = getSeriesCount();
		if (nbLegendes <= 0) {
			return;
		}

		textPaint.setStrokeWidth(1f);
		textPaint.setStyle(Style.FILL);

		FontPaintStyle fontLegende = (FontPaintStyle) options.getLegendFont();
		fontLegende.applyTo(textPaint);

		int nHauteurLigneLegende = ChartUtils.getTextHeight(textPaint);
		int nMarge = LEGEND_INSET * 2 + LEGEND_SPACING * 2;
		// Largeur de la légende si toutes les entrées sont sur une même ligne, hauteur si une entrée par ligne.
		int nLargeurLegende = nMarge;
		int nHauteurLegende = nMarge;
		int nLargeurMaxLibelle = 0;

		int[] largeurLibelle = new int[nbLegendes];
		String[] libelleLegende2 = new String[nbLegendes];
		for (int i = 0; i < nbLegendes; i++) {
			String libelleLegende = getCategoryLabel(i);
			if (StringUtils.isEmpty(libelleLegende)) {
				libelleLegende = Messages.getUiMessage("#SERIE", String.valueOf(i + 1));
			}

			int largeurTexte = (int) Math.ceil(textPaint.measureText(libelleLegende));
			if (largeurTexte > nLargeurMaxLibelle) {
				nLargeurMaxLibelle = largeurTexte;
			}
			largeurLibelle[i] = largeurTexte;

			// The width on one line adds, per entry, a swatch, its text and the spacing, with one
			// extra spacing between entries. The height with one entry per line adds a line height
			// per entry plus the spacing between them.
			nLargeurLegende += LEGEND_SWATCH_SIZE + (i > 0 ? 2 : 1) * LEGEND_SPACING + largeurTexte;
			nHauteurLegende += (i > 0 ? LEGEND_SPACING : 0) + nHauteurLigneLegende;
			libelleLegende2[i] = libelleLegende;
		}

		// Largeur d'une légende à une entrée par ligne et hauteur d'une légende sur une seule ligne.
		int nLargeurVerticale = LEGEND_SWATCH_SIZE + LEGEND_SPACING + nLargeurMaxLibelle + nMarge;
		int nHauteurHorizontale = nMarge + nHauteurLigneLegende;

		boolean nLegendeEnLigne;
		// Légende en haut ou en bas : sur une seule ligne si elle tient en largeur.
		if (nAlignement == 4 || nAlignement == 8) {
			nLegendeEnLigne = nLargeurLegende <= plotRect.getWidth();
		}
		// Légende positionnée librement : disposition donnée par les options.
		else if (nAlignement == 16) {
			nLegendeEnLigne = options.isLegendInline();
		}
		// Légende à gauche ou à droite : sur une seule ligne si elle ne tient pas en hauteur.
		else {
			nLegendeEnLigne = nHauteurLegende > plotRect.getHeight();
		}

		int posXLegende;
		int posYLegende;

		if (nAlignement == 16) {
			// In free mode the options must give a legend rectangle, because it is read without a
			// null check.
			Rectangle legendeRect = options.getLegendRect();

			posXLegende = legendeRect.getLeft();
			posYLegende = legendeRect.getTop();

			if (options.isLegendAutoSize()) {
				if (!nLegendeEnLigne) {
					nLargeurLegende = nLargeurVerticale;
				}
				if (nLegendeEnLigne) {
					nHauteurLegende = nHauteurHorizontale;
				}
			} else {
				nLargeurLegende = legendeRect.getWidth();
				nHauteurLegende = legendeRect.getHeight();
			}
		}
		// Calcul de la position et de la taille réelles du rectangle de la légende, et réduction de la zone du graphe.
		else {
			if (!nLegendeEnLigne) {
				nLargeurLegende = nLargeurVerticale;
			}
			if (nLegendeEnLigne) {
				nHauteurLegende = nHauteurHorizontale;
			}
			if (nAlignement == 1) {
				posXLegende = plotRect.getLeft();
				// When the legend is larger than the plot area, Math.max keeps the offset at 0, so
				// the legend starts at the edge instead of outside it.
				posYLegende = plotRect.getTop() + Math.max(0, (plotRect.getHeight() - nHauteurLegende) / 2);
				plotRect.setPosition(posXLegende + nLargeurLegende, plotRect.getTop(), false);
			} else if (nAlignement == 2) {
				posXLegende = plotRect.getRight() - nLargeurLegende;
				posYLegende = plotRect.getTop() + Math.max(0, (plotRect.getHeight() - nHauteurLegende) / 2);
				plotRect.setSize(plotRect.getWidth() - nLargeurLegende, plotRect.getHeight());
			} else if (nAlignement == 4) {
				posXLegende = plotRect.getLeft() + Math.max(0, (plotRect.getWidth() - nLargeurLegende) / 2);
				posYLegende = plotRect.getTop();
				plotRect.setPosition(plotRect.getLeft(), posYLegende + nHauteurLegende, false);
			} else if (nAlignement == 8) {
				posXLegende = plotRect.getLeft() + Math.max(0, (plotRect.getWidth() - nLargeurLegende) / 2);
				posYLegende = plotRect.getBottom() - nHauteurLegende;
				plotRect.setSize(plotRect.getWidth(), plotRect.getHeight() - nHauteurLegende);
			} else {
				posXLegende = 0;
				posYLegende = 0;
			}
		}

		// Dessin du cadre autour de la légende (et du fond de cette légende).
		posXLegende += LEGEND_INSET;
		posYLegende += LEGEND_INSET;
		nLargeurLegende -= 2 * LEGEND_INSET;
		nHauteurLegende -= 2 * LEGEND_INSET;

		Color maCouleurContour = options.getBorderColor();
		Color maCouleurFond = options.getFillColor();

		// S'il y a une couleur de fond à tracer, alors on s'en occupe ici.
		if (ColorUtils.getAlpha(maCouleurFond.getArgb()) > 0) {
			textPaint.setColor(maCouleurFond.getArgb());
			textPaint.setStyle(Style.FILL);

			// On trace un rectangle arrondi si cela est demandé dans les options du graphe.
			if (options.isRoundedCorners()) {
				int nCorner = UiConstants.CORNER_RADIUS;
				RectF rect = new RectF(posXLegende, posYLegende, posXLegende + nLargeurLegende, posYLegende + nHauteurLegende);
				canevas.drawRoundRect(rect, nCorner, nCorner, textPaint);
			} else {
				canevas.drawRect(posXLegende, posYLegende, posXLegende + nLargeurLegende, posYLegende + nHauteurLegende, textPaint);
			}
		}

		// Trace du cadre autour de la légende
		if (ColorUtils.getAlpha(maCouleurContour.getArgb()) > 0) {
			textPaint.setColor(maCouleurContour.getArgb());
			textPaint.setStyle(Style.STROKE);
			textPaint.setStrokeWidth(1f);

			if (options.isRoundedCorners()) {
				int nCorner = UiConstants.CORNER_RADIUS;
				RectF rect = new RectF(posXLegende, posYLegende, posXLegende + nLargeurLegende, posYLegende + nHauteurLegende);
				canevas.drawRoundRect(rect, nCorner, nCorner, textPaint);
			} else {
				canevas.drawRect(posXLegende, posYLegende, posXLegende + nLargeurLegende, posYLegende + nHauteurLegende, textPaint);
			}
		}

		// Tracé de la légende proprement dite.
		posXLegende += LEGEND_SPACING;
		posYLegende += LEGEND_SPACING;
		int posXDebut = posXLegende;

		for (int i = 0; i < nbLegendes; i++) {
			Color maCouleur = getSeriesColor(i);
			Color maCouleurBord = ColorUtils.lighter(maCouleur.getArgb());

			int nModeDegrade = options.getGradientMode();
			// 0 fills the swatch with a plain colour. 1048576 and 2097152 fill it with a gradient
			// at 90 and 0 degrees; the shader is cleared afterwards so later drawing is not
			// affected. Any other mode draws only the swatch border.
			switch (nModeDegrade) {
				case 0: {
					textPaint.setColor(maCouleur.getArgb());
					textPaint.setStyle(Style.FILL);
					canevas.drawRect(posXLegende, posYLegende, posXLegende + LEGEND_SWATCH_SIZE, posYLegende + nHauteurLigneLegende, textPaint);
					break;
				}
				case 1048576:
				case 2097152: {
					IWDDegrade degrade = WDDegradeFactory.create(new int[] {
							maCouleur.getArgb(), maCouleurBord.getArgb()
					}, (nModeDegrade == 1048576) ? 90 : 0, null);

					textPaint.setShader(degrade.createShader(posXLegende, posYLegende, LEGEND_SWATCH_SIZE, nHauteurLigneLegende));
					textPaint.setStyle(Style.FILL);
					canevas.drawRect(posXLegende, posYLegende, posXLegende + LEGEND_SWATCH_SIZE, posYLegende + nHauteurLigneLegende, textPaint);
					textPaint.setShader(null);
					break;
				}
			}
			textPaint.setColor(maCouleurBord.getArgb());
			textPaint.setStyle(Style.STROKE);
			canevas.drawRect(posXLegende, posYLegende, posXLegende + LEGEND_SWATCH_SIZE, posYLegende + nHauteurLigneLegende, textPaint);

			int posXTexte = posXLegende + LEGEND_SWATCH_SIZE + LEGEND_SPACING;
			textPaint.setStyle(Style.FILL);
			textPaint.setColor(options.getLegendTextColor().getArgb());

			TextDrawUtils.drawText(canevas, libelleLegende2[i], posXTexte, posYLegende, Paint.Align.LEFT, textPaint);
			if (nLegendeEnLigne) {
				posXLegende = posXTexte + largeurLibelle[i] + LEGEND_SPACING;
			} else {
				posYLegende += LEGEND_SPACING + nHauteurLigneLegende;
				posXLegende = posXDebut;
			}
		}
	}

	final ChartModel getModel() {
		return chartModel;
	}

	public final Paint getPaint() {
		return textPaint;
	}

	public final Rectangle getPlotRect() {
		return plotRect;
	}

	@Override
	public void release() {
		// Libération des objets de tracé et du modèle.
		textPaint = null;
		chartModel = null;
		plotRect = null;
	}
}

package fr.pcsoft.wdjava.ui.champs.chart.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;

import app.color.Color;
import app.color.ColorUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.chart.ChartConstants;
import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.ChartUtils;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis.AxisDirection;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis.AxisId;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.chart.model.WDChartSeries;
import fr.pcsoft.wdjava.ui.font.FontPaintStyle;
import fr.pcsoft.wdjava.ui.utils.LayoutUtils.Rectangle;
import fr.pcsoft.wdjava.ui.utils.UiConstants;
import logging.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Moteur de rendu des graphes a axes : place les etiquettes et les axes, calcule les origines et les echelles,
 * trace la grille et delegue le trace des series aux rendeurs specialises par type.
 */
public class AxisChartRenderer extends ChartRenderer {

	/**
	 * Rendeurs des axes, un par axe du modele.
	 */
	private ChartAxisLayout[] renderers = null;

	/**
	 * Rendeur des series pour chaque type de graphe.
	 */
	private Map<ChartType, ChartRendererBase> rendererByType = new LinkedHashMap<>();

	/**
	 * Abscisse de l'origine des X.
	 */
	protected int originX;

	/**
	 * Ordonnee de l'origine Y.
	 */
	protected int originY;

	/**
	 * Aire du graphe &agrave; l'interieur de laquelle les series sont tracees.
	 */
	protected Rectangle plotArea = null;

	/**
	 * Ordonnee de l'origine Y2.
	 */
	protected int originYSecondary;

	/**
	 * Echelle en X.
	 */
	protected double scaleX = 0;

	/**
	 * Echelle en Y.
	 */
	protected double scaleY = 0;

	/**
	 * Echelle en Y2.
	 */
	protected double scaleYSecondary = 0;

	/**
	 * Construit le moteur de rendu d'un graphe a axes.
	 *
	 * @param model modele porteur de la configuration et des donnees du graphe.
	 */
	public AxisChartRenderer(ChartModel model) {
		super(model);
	}

	/**
	 * Resoud le rendeur propre au type graphique <code>pType</code> d'une serie.
	 *
	 * @param pType type graphique de la serie.
	 * @return le rendeur correspondant au type, `null` si aucun n'a ete cree pour ce type.
	 */
	private ChartRendererBase getRenderer(ChartType pType) {
		return rendererByType.get(pType);
	}

	/**
	 * Dessine la grille derriere les series : lignes verticales parallelement &agrave; l'axe des Y, lignes horizontales parallelement &agrave; l'axe des X.
	 *
	 * @param canvas  surface de trace cible.
	 * @param options options d'explication du graphe (style de la grille).
	 * @param rect    rectangle d'aire de trace.
	 */
	private final void drawGridLines(Canvas canvas, ChartOptions options, Rectangle rect) {
		float originalStroke = textPaint.getStrokeWidth();
		textPaint.setStrokeWidth(UiConstants.GRID_LINE_WIDTH);
		if (options.hasVerticalGrid()) {
			// grille verticale
			ChartAxisLayout axisRenderer = findRendererByAxis(AxisId.X);
			if (axisRenderer != null) {
				int tempCount = axisRenderer.getTickCount();
				int spacing = axisRenderer.tickSpacing(axisRenderer.getAxisLength(rect));
				textPaint.setColor(options.getGridColor().getArgb());
				setLineStyle(options.getVerticalGridStyle(), true);
				int left = rect.getLeft();
				int top = rect.getTop();
				int bottom = rect.getBottom();
				TimeAxisScale timeScale = axisRenderer.getTimeScale();
				for (int i = 0; i < tempCount; ++i) {
					// The line on the origin is skipped when the axis is drawn, because the axis
					// would cover it. If the axis is disabled, the grid line is drawn instead.
					if (left != originX || !options.isAxisEnabled(axisRenderer.getAxis())) {
						canvas.drawLine(left, top, left, bottom, textPaint);
					}
					// With a time scale not in compat mode, only the first step is scaled by the
					// zoom factor; the steps after it use the plain spacing.
					if (i == 0 && timeScale != null && !timeScale.isCompatMode()) {
						left += timeScale.scaleValue(spacing, axisRenderer.step);
					} else {
						left += spacing;
					}
				}
				// The dash effect set for the grid is removed, so the frame lines and any later
				// drawing are solid.
				if (textPaint.getPathEffect() != null) {
					textPaint.setPathEffect(null);
				}
				// With only vertical lines, the top and bottom edges are drawn to close the grid.
				// The horizontal branch does the same with the left and right edges.
				if (!options.hasHorizontalGrid()) {
					canvas.drawLine(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getTop(), textPaint);
					canvas.drawLine(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getBottom(), textPaint);
				}
			}
		}
		if (options.hasHorizontalGrid()) {
			// grille horizontale
			ChartAxisLayout axisRenderer = findRendererByAxis(AxisId.Y);
			if (axisRenderer != null) {
				int tempCount = axisRenderer.getTickCount();
				int spacing = axisRenderer.tickSpacing(axisRenderer.getAxisLength(rect));
				textPaint.setColor(options.getGridColor().getArgb());
				setLineStyle(options.getHorizontalGridStyle(), true);
				// Horizontal lines start at the bottom and go up, because screen y decreases going
				// upward.
				int top = rect.getBottom();
				int left = rect.getLeft();
				int right = rect.getRight();
				for (int i = 0; i < tempCount; ++i) {
					if (top != originY || !options.isAxisEnabled(axisRenderer.getAxis())) {
						canvas.drawLine(left, top, right, top, textPaint);
					}
					top -= spacing;
				}
				if (textPaint.getPathEffect() != null) {
					textPaint.setPathEffect(null);
				}
				if (!options.hasVerticalGrid()) {
					canvas.drawLine(rect.getLeft(), rect.getTop(), rect.getLeft(), rect.getBottom(), textPaint);
					canvas.drawLine(rect.getRight(), rect.getTop(), rect.getRight(), rect.getBottom(), textPaint);
				}
			}
		}
		// Restores the stroke width changed for the grid, so the series are drawn with the
		// caller's width.
		if (textPaint.getStrokeWidth() != originalStroke) {
			textPaint.setStrokeWidth(originalStroke);
		}
	}

	/**
	 * Pose les etiquettes des axes en reduisant l'aire de trace pour reserver leur emprise. 
	 * 
	 * La police est celle de l'etiquette d'axe ; on mesure par `ChartUtils.getTextHeight(Paint)`.
	 *
	 * @param options options d'explication du graphe (police de l'etiquette d'axe).
	 * @param pTextPaint crayon de trace.
	 */	
	private final void positionLabels(ChartOptions options, Paint pTextPaint) {
		Iterator<ChartAxis> enumeration = chartModel.getAxes();
		if (enumeration != null) {
			while (enumeration.hasNext()) {
				ChartAxis axis = enumeration.next();
				String label = options.getAxisLabel(axis);
				if (StringUtils.isEmpty(label)) {
					continue;
				}

				// Every axis label uses the same axis font, which is applied to the paint on each
				// pass.
				FontPaintStyle font = (FontPaintStyle) options.getAxisFont();
				font.applyTo(pTextPaint);
				int height = ChartUtils.getTextHeight(pTextPaint);
				AxisDirection orientation = axis.getDirection();

				if (orientation == AxisDirection.HORIZONTAL) {
					if (!axis.isSecondary()) {
						// Labels for the primary horizontal axis sit below the plot, so the height
						// shrinks. Secondary horizontal labels sit above, so the top moves down.
						// Primary vertical labels sit on the left and secondary ones on the right.
						plotArea.setSize(plotArea.getWidth(), plotArea.getHeight() - (height + ChartConstants.LABEL_GAP));
					} else {
						plotArea.setPosition(plotArea.getLeft(), plotArea.getTop() + height + ChartConstants.LABEL_GAP, false);
					}
				} else {
					if (!axis.isSecondary()) {
						plotArea.setPosition(plotArea.getLeft() + ChartConstants.LABEL_GAP + height, plotArea.getTop(), false);
					} else {
						plotArea.setSize(plotArea.getWidth() - (height + ChartConstants.LABEL_GAP), plotArea.getHeight());
					}
				}
			}
		}
	}

	/**
	 * Dessine les axes du graphe. Les axes desactives dans les options sont ignores.
	 *
	 * @param canvas  surface de trace cible.
	 * @param options options d'explication du graphe.
	 */
	private final void drawAxes(Canvas canvas, ChartOptions options) {
		int axisCount = chartModel.getAxisCount();
		for (int i = 0; i < axisCount; ++i) {
			ChartAxisLayout layout = renderers[i];
			if (options.isAxisEnabled(layout.getAxis())) {
				layout.drawAxis(canvas, options, plotRect, plotArea, originX, originY, textPaint, scale);
			}
		}
	}

	/**
	 * Ajuste l'aire de trace pour qu'elle soit un multiple entier de la
	 * hauteur ou de la largeur des divisions. Evite d'avoir &agrave; tracer
	 * le reste d'un pas.
	 */
	private final void adjustPlotArea() {
		int axisCount = renderers.length;
		for (int i = 0; i < axisCount; ++i) {
			ChartAxisLayout layout = renderers[i];
			ChartAxis axis = layout.getAxis();
			int available = axis.getDirection() == AxisDirection.HORIZONTAL ? plotArea.getWidth() : plotArea.getHeight();
			// Remainder left after count-1 whole steps. With 305 pixels available, a step of 30
			// and 11 divisions: 305 - 30*10 = 5, so the area loses 5 pixels. Horizontal axes
			// shrink from the right; vertical axes shrink from the top so the bottom origin stays
			// put.
			int rest = available - (layout.tickSpacing(available) * (layout.getTickCount() - 1));
			if (rest != 0) {
				if (axis.getDirection() == AxisDirection.HORIZONTAL) {
					plotArea.setRight(plotArea.getRight() - rest);
				} else {
					plotArea.setTop(plotArea.getTop() + rest);
				}
			}
		}
	}

	/**
	 * Fournit un rendeur d'axe qui reserve en plus l'emprise des etiquettes de barres.
	 *
	 * @return un nouveau rendeur d'axe.
	 */
	private ChartAxisLayout createSeriesRenderer() {
		return new ChartAxisLayout() {
			@Override
			void prepare(ChartAxis axis, ChartOptions options, Rectangle rect, TextPaint textPaint, float pScale) {
				// les barres font grossir l'emprise selon qu'elles montent ou descendent
				super.prepare(axis, options, rect, textPaint, pScale);
				// Extra room is reserved only when the chart holds bars. The base extents computed
				// by super are kept either way.
				if (!(rendererByType.containsKey(ChartType.BAR) || rendererByType.containsKey(ChartType.STACKED_BAR))) {
					return;
				}
				if (axis.isBarAxis() && options.hasBarLabels()) {
					FontPaintStyle font = (FontPaintStyle) options.getLabelFont();
					font.applyTo(textPaint);
					double max = axis.getMax();
					double min = axis.getMin();
					int interval = tickSpacing(getAxisLength(plotArea));
					if (max > 0) {
						// Space taken by the bars on the positive side: (positiveCount - 1) steps. If
						// the longest bar plus its label needs more than that, the difference is
						// added to the right extent. Example: 4 values, interval 50 gives 150; if
						// the bar plus label needs 170, the right extent grows by 20.
						int width = (positiveCount - 1) * interval;
						int labelWidth = options.isShowValues() ? (int) Math.ceil(textPaint.measureText(ChartUtils.formatValue(max, options.getValueMask(), true))) : ChartUtils.getTextHeight(textPaint);
						int required = (int) Math.ceil(max * getUnitScale(plotArea)) + labelWidth;
						if (required > width) {
							endInset += required - width;
						}
					}
					if (min < 0) {
						// Negative bars extend over negativeCount steps. Any overflow past that is
						// added to the left extent.
						int height = negativeCount * interval;
						int labelWidth = options.isShowValues() ? (int) Math.ceil(textPaint.measureText(ChartUtils.formatValue(min, options.getValueMask(), true))) : ChartUtils.getTextHeight(textPaint);
						int required = (int) Math.ceil(Math.abs(min) * getUnitScale(plotArea)) + labelWidth;
						if (required > height) {
							startInset += required - height;
						}
					}
				}
			}

			/**
			 * Indique qu'un axe des X / X2 reserve une place pour des barres si des barres sont affichees et que
			 * l'echelle n'est pas modifiee ou que l'echelle de temps est en mode compatible.
			 */
			@Override
			public boolean isCentered() {
				if (rendererByType.containsKey(ChartType.BAR) || rendererByType.containsKey(ChartType.STACKED_BAR)) {
					AxisId id = axis.getId();
					if (id == AxisId.X || id == AxisId.X2) {
						// An X axis is treated as a bar axis only when it is not zoomed
						// (step 1) or when its time scale is in compat mode.
						if (step == 1 || (timeScale != null && timeScale.isCompatMode())) {
							return true;
						}
					}
				}
				return false;
			}

		};
	}

	/**
	 * Indique s'il faut clipper l'aire de trace.
	 * Tous les graphes le font
	 * sauf les graphes comportant des barres dont les etiquettes sont affichees.
	 * @return <code>true</code> s'il faut clipper l'aire de trace.
	 */
	private boolean needsClip() {
		if (rendererByType.containsKey(ChartType.BAR) || rendererByType.containsKey(ChartType.STACKED_BAR)) {
			return !chartModel.getOptions().hasBarLabels();
		}
		return true;
	}

	/**
	 * Convertit une abscisse en pixel en valeur de l'axe des X.
	 *
	 * @param pixel     abscisse en pixel.
	 * @param snapToGrid si `true`, l'origine de l'axe est arrondie a l'entier inferieur.
	 * @return la valeur d'axe correspondant a l'abscisse, ou `0` si l'echelle X est nulle.
	 */
	public final double pixelToValue(int pixel, boolean snapToGrid) {
		// A scale of 0 means layout has not computed an X scale; returning 0 avoids dividing by
		// zero.
		if (scaleX == 0) {
			return 0;
		}
		double origin = getXAxisOrigin(false);
		if (snapToGrid) {
			origin = Math.floor(origin);
		}
		// Works in plot-local coordinates and then shifts by the axis origin. This is the inverse
		// of valueToPixel, apart from the rounding.
		return ((double) toLocalX(pixel) - toLocalX(originX)) / scaleX + origin;
	}

	/**
	 * Fournit l'origine de l'axe des X ou X2.
	 *
	 * @param isX2 Indique s'il faut l'origine de l'axe X2.
	 * @return l'origine de l'axe, ou `0` si l'axe est absent.
	 */
	protected final double getXAxisOrigin(boolean isX2) {
		ChartAxisLayout axisRenderer = findRendererByAxis(isX2 ? AxisId.X2 : AxisId.X);
		if (axisRenderer == null) {
			return 0.0;
		}
		return axisRenderer.getAxis().getOrigin();
	}

	/**
	 * Convertit une valeur logique en abscisse en pixels ecran.
	 *
	 * @param cValue valeur logique portee par l'axe des X.
	 * @return abscisse en pixels ecran.
	 */
	public final int valueToPixel(double cValue) {
		return (int) Math.round(originX + (cValue - getXAxisOrigin(false)) * scaleX);
	}

	/**
	 * Fournit l'indice du point de donnees heurte par la coordonnee tactile <code>x</code>. On demande successivement
	 * &agrave; chaque rendeur de series, ignorant ceux qui n'ont rien trouve.
	 *
	 * @param x coordonnee horizontale du contact en pixels ecran.
	 * @param y coordonnee verticale du contact en pixels ecran.
	 * @return indice du point heurte, ou `-1` si aucun point n'est a portee du contact.
	 */
	@Override
	public int hitTestIndex(int x, int y) {
		Collection<ChartRendererBase> renderers = rendererByType.values();
		for (ChartRendererBase renderer : renderers) {
			int retour = renderer.getIndexAtX(x, y);
			if (retour >= 0) {
				return retour;
			}
		}
		return -1;
	}

	/**
	 * Borne un nombre de divisions au nombre de valeurs entieres couvertes par l'axe.
	 * 
	 * @param count nombre de divisions.
	 * @param axis  axe dont on prend les bornes.
	 * @return le nombre de divisions borne.
	 */
	protected final int clampCount(int count, ChartAxis axis) {
		int origin = (int) Math.floor(axis.getMin());
		final int max = (int) Math.ceil(axis.getMax());
		// Counts the integers in [floor(min), ceil(max)]. For min 0.5 and max 3.2 that is 0..4, 5
		// values, so a count of 8 becomes 5.
		return Math.min(count, max - origin + 1);
	}

	/**
	 * Fournit le resultat du test de contact (<code>x</code>, <code>y</code>) sous forme de deux indices packes
	 * dans un long (32 bits forts et 32 bits faibles). On demande successivement a chaque rendeur de series.
	 *
	 * @param x     coordonnee horizontale du contact en pixels ecran.
	 * @param y     coordonnee verticale du contact en pixels ecran.
	 * @param isStartAtZero option transmise aux rendeurs de series.
	 *
	 * @return les deux indices packes ; un indice vaut <code>-1</code> si rien n'est a portee du contact.
	 */
	@Override
	public long findSeriesAndPointAt(int x, int y, boolean isStartAtZero) {
		int key = -1;
		int value = -1;
		Collection<ChartRendererBase> renderers = rendererByType.values();
		for (ChartRendererBase renderer : renderers) {
			long lRetour = renderer.findNearestPoint(x, y, isStartAtZero);
			// The low 32 bits are the key and the high 32 bits the value. A hit counts only when
			// both are non-negative, so a renderer that finds just one of the two does not stop
			// the search.
			key = (int) (lRetour);
			value = (int) (lRetour >> 32);
			if (key >= 0 && value >= 0) {
				return lRetour;
			}
		}
		// Builds the fallback result from the last renderer asked: high 32 bits hold value, low 32
		// bits hold key. The key is masked so a negative int is not sign-extended over the high
		// half; without the mask a key of -1 would turn the whole long into -1.
		return ((long) value << 32) | ((long) key & 0xFFFFFFFFL);
	}

	/**
	 * Fournit la couleur de la serie d'indice <code>index</code> du modele &agrave; partir duquel est cree le graphe.
	 * 
	 * @param index indice de la serie.
	 * @return la couleur de la serie.
	 */
	@Override
	protected Color getSeriesColor(int index) {
		return chartModel.getSeries(index, false).getColor();
	}

	/**
	 * Fournit le rendeur gerant cet axe.
	 *
	 * @param axisId Identificateur de l'axe dont il faut le rendeur.
	 * @return le rendeur de l'axe ou <code>null</code> si aucun
	 *         n'a &eacute;t&eacute; trouv&eacute;.
	 */
	protected ChartAxisLayout findRendererByAxis(AxisId axisId) {
		if (renderers != null) {
			for (int i = 0, c = renderers.length; i < c; ++i) {
				ChartAxisLayout renderer = renderers[i];
				if (renderer.getAxis().getId() == axisId) {
					return renderer;
				}
			}
		}
		return null;
	}

	/**
	 * Fournit le rendeur gerant cet axe.
	 *
	 * @param axis Axe dont il faut le rendeur.
	 * @return le rendeur de l'axe ou <code>null</code> si aucun
	 *         n'a &eacute;t&eacute; trouv&eacute;.
	 */
	protected ChartAxisLayout findRendererBySeries(ChartAxis axis) {
		if (renderers != null) {
			for (int i = 0, c = renderers.length; i < c; ++i) {
				ChartAxisLayout renderer = renderers[i];
				if (renderer.getAxis() == axis) {
					return renderer;
				}
			}
		}
		return null;
	}

	/**
	 * Dessine le corps du graphe : la grille, les series et les axes.
	 * Les series de type ligne et surface sont tracees en ordre inverse, les autres dans l'ordre.
	 *
	 * @param canvas  surface sur laquelle tracer. 
	 * @param options options d'explication du graphe.
	 */
	@Override
	protected void drawBody(Canvas canvas, ChartOptions options) {
		// Prepare le placement.
		if (!layout(options)) {
			return;
		}
		drawGridLines(canvas, options, plotArea);

		if (chartModel.getSeriesCount() > 0) {
			// Charts with labelled bars are not clipped, so their labels can go past the plot
			// area.
			boolean clip = needsClip();

			if (clip) {
				canvas.save();
				canvas.clipRect(plotArea.getLeft(), plotArea.getTop(), plotArea.getRight(), plotArea.getBottom());
			}

			Set<ChartType> types = rendererByType.keySet();
			for (ChartType type : types) {
				int nbSeries = chartModel.getSeriesCount(type);
				ChartRendererBase renderer = getRenderer(type);
				// Line and area series are drawn last to first, so the first series ends up on
				// top.
				if (type == ChartType.LINE || type == ChartType.AREA) {
					for (int i = nbSeries - 1; i >= 0; --i) {
						renderer.drawSeries(canvas, chartModel.getSeriesIndex(i, type), options);
					}
				} else {
					for (int i = 0; i < nbSeries; ++i) {
						renderer.drawSeries(canvas, chartModel.getSeriesIndex(i, type), options);
					}
				}
			}

			if (clip) {
				canvas.restore();
			}
		}
		// Axes are drawn after the series so they stay visible over them.
		drawAxes(canvas, options);
	}

	/**
	 * Delegue le toucher au rendeur du type de la serie.
	 *
	 * @param pRect       rectangle transmis au rendeur.
	 * @param pointIndex  indice transmis au rendeur.
	 * @param seriesIndex indice de la serie.
	 * @param options     options d'explication du graphe.
	 * @return le resultat du rendeur de la serie.
	 */
	@Override
	public boolean positionTooltip(Rectangle pRect, int pointIndex, int seriesIndex, ChartOptions options) {
		return getRenderer(chartModel.getSeries(seriesIndex, false).getChartType()).positionTooltip(pRect, pointIndex, seriesIndex, options);
	}

	/**
	 * Convertit une valeur de l'axe Y en ordonnee en pixel.
	 *
	 * @param cValue valeur logique portee par l'axe des Y.
	 * @return ordonnee en pixels ecran.
	 */
	public final int valueToPixelY(double cValue) {
		return (int) Math.round(originY - (cValue - getYAxisOrigin(false)) * scaleY);
	}

	/**
	 * Fournit l'indice de serie heurte par la coordonnee tactile. On demande successivement
	 * &agrave; chaque rendeur de series, ignorant ceux qui n'ont rien trouve.
	 *
	 * @param x coordonnee horizontale du contact en pixels ecran.
	 * @param y coordonnee verticale du contact en pixels ecran.
	 * @return l'indice trouve, ou `-1` si rien n'est a portee du contact.
	 */
	@Override
	public int findSeriesAt(int x, int y) {
		Collection<ChartRendererBase> renderers = rendererByType.values();
		for (ChartRendererBase renderer : renderers) {
			int retour = renderer.findNearestSeries(x, y);
			if (retour >= 0) {
				return retour;
			}
		}
		return -1;
	}

	/**
	 * Fournit l'etiquette d'une serie.
	 *
	 * @param seriesIndex Indice de la serie.
	 * @return l'etiquette de la serie.
	 */
	@Override
	protected String getCategoryLabel(int seriesIndex) {
		return chartModel.getSeries(seriesIndex, false).getLabel();
	}

	/**
	 * Trace le reticule et le point vise pour l'infobulle. Le point est decore de sa forme et de ses couleurs
	 * (ou, si aucune n'est fournie, des couleurs de la serie). En mode reticules multiples, toutes les series sont traitees.
	 *
	 * @param canvas		surface sur laquelle tracer.
	 * @param seriesIndex	indice de la serie visee.
	 * @param pointIndex	indice du point vise.
	 * @param options 		options d'explication du graphe.
	 */
	@Override
	protected void drawTooltipOverlay(Canvas canvas, int seriesIndex, int pointIndex, ChartOptions options) {
		boolean isMulti = getTooltipMode(options) == ChartConstants.CrosshairMode.MULTIPLE_CROSSHAIRS;
		int minRow = seriesIndex;
		int maxRow = seriesIndex;
		if (isMulti) {
			minRow = 0;
			maxRow = chartModel.getSeriesCount() - 1;
		}
		boolean crosshairDrawn = false;

		for (int row = minRow; row <= maxRow; row++) {
			WDChartSeries graphSeries = chartModel.getSeries(row, false);
			// Series with fewer points than the index are skipped.
			if (pointIndex >= graphSeries.getNbValues()) {
				continue;
			}

			ChartRenderer.PointStyle pointStyle = graphSeries.getPointStyle(pointIndex);
			if (pointStyle == ChartRenderer.PointStyle.NONE) {
				pointStyle = ChartRenderer.PointStyle.CIRCLE;
			}

			ChartType seriesType = graphSeries.getChartType();
			// In a chart made only of bars, no crosshair or point is drawn.
			if ((seriesType == ChartType.BAR || seriesType == ChartType.STACKED_BAR) && rendererByType.size() == 1) {
				continue;
			}

			ChartRendererBase renderer = getRenderer(seriesType);
			long lCoord = renderer.toPixelCoords(graphSeries.getValueAt(pointIndex), getYAxisOrigin(graphSeries.isOnSecondaryAxis()), row, pointIndex, graphSeries.isOnSecondaryAxis());
			// The packed result here holds the x coordinate in the high 32 bits and the y
			// coordinate in the low 32 bits.
			int xCoord = (int) (lCoord >> 32);
			int yCoord = (int) (lCoord);

			ChartConstants.CrosshairMode mode = getTooltipMode(options);

			// Only one crosshair is drawn, even in multi mode. In multi mode just the vertical
			// line is drawn, since each series has its own y.
			if (!crosshairDrawn && (mode == ChartConstants.CrosshairMode.MULTIPLE_CROSSHAIRS || mode == ChartConstants.CrosshairMode.CROSSHAIRS)) {
				int crosshairColor = ColorUtils.darker(options.getGridColor().getArgb()).getArgb();
				textPaint.setColor(crosshairColor);
				textPaint.setStrokeWidth(UiConstants.GRID_LINE_WIDTH);
				textPaint.setStyle(Paint.Style.STROKE);
				canvas.drawLine(xCoord, plotArea.getTop(), xCoord, plotArea.getBottom(), textPaint);
				if (!isMulti) {
					canvas.drawLine(plotArea.getLeft(), yCoord, plotArea.getRight(), yCoord, textPaint);
				}
				crosshairDrawn = true;
			}

			int strokeColor;
			int fillColor;
			Color pointFillColor = graphSeries.getPointFillColor(pointIndex);
			if (pointFillColor != null) {
				fillColor = pointFillColor.getArgb();
				Color pointBorderColor = graphSeries.getPointBorderColor(pointIndex);
				strokeColor = (pointBorderColor == null) ? ColorUtils.darker(fillColor).getArgb() : pointBorderColor.getArgb();
			} else {
				strokeColor = graphSeries.getColor().getArgb();
				fillColor = ColorUtils.lighter(strokeColor).getArgb();
			}
			// The point size is doubled before the shape is built.
			int realPointSize = (graphSeries.getPointSize(pointIndex, options.getPointSizeScale()) * 2);
			Path path = new Path();
			addPointShape(path, pointStyle, realPointSize, xCoord, yCoord);
			drawPath(canvas, path, strokeColor, fillColor, graphSeries.getLineThickness(), 255);
		}
	}

	/**
	 * Prepare le trace : les rendeurs par type de serie, la place reservee aux etiquettes,
	 * les rendeurs d'axe, les origines, l'aire de trace et les echelles.
	 *
	 * @param options options d'explication du graphe.
	 * @return `false` si l'axe des X ou des Y est absent.
	 */
	protected boolean layout(ChartOptions options) {
		int count = chartModel.getSeriesCount();
		for (int i = 0; i < count; ++i) {
			WDChartSeries series = chartModel.getSeries(i, false);
			ChartType type = series.getChartType();
			// Renderers by type are created on first use and never removed. A type whose series
			// has gone keeps its renderer, and that still affects the bar checks and clipping.
			if (!rendererByType.containsKey(type)) {
				ChartRendererBase renderer;
				switch (type) {
					case BAR:
						renderer = new BarSeriesRenderer(this);
						break;
					case STACKED_BAR:
						renderer = new StackedBarRenderer(this);
						break;
					case AREA:
						renderer = new AreaChartRenderer(this);
						break;
					case LINE:
						renderer = new ChartSeriesRenderer(this);
						break;
					default:
						Logger.warn("Type de graphe non supporté ou le type n'est pas un graphe avec axes.");
						// Line par defaut
						renderer = new ChartSeriesRenderer(this);
						break;
				}
				rendererByType.put(type, renderer);
			}
		}

		// place les etiquettes des axes
		plotArea = plotRect.clone();
		positionLabels(options, textPaint);

		// place les rendeurs d'axe
		int axisCount = chartModel.getAxisCount();
		// Axis renderers are kept from one layout to the next and rebuilt only when the number of
		// axes changes. The axes are matched by position in the model's iterator.
		if (renderers == null || renderers.length != axisCount) {
			// si le nombre d'axes est changé on reset...
			renderers = new ChartAxisLayout[axisCount];
			for (int i = 0; i < axisCount; ++i) {
				ChartAxisLayout renderer = createSeriesRenderer();
				renderers[i] = renderer;
			}
		}
		// mesure des emprises de chaque axe
		double leftPadding = 0.0;
		double rightPadding = 0.0;
		double topPadding = 0.0;
		double bottomPadding = 0.0;
		Iterator<ChartAxis> enumeration = chartModel.getAxes();
		if (enumeration != null) {
			int axeIndex = 0;
			while (enumeration.hasNext()) {
				ChartAxis axis = enumeration.next();
				ChartAxisLayout axisRenderer = renderers[axeIndex++];
				axisRenderer.prepare(axis, options, plotArea, textPaint, scale);
				leftPadding = axisRenderer.getStartInset() > leftPadding ? axisRenderer.getStartInset() : leftPadding;
				rightPadding = axisRenderer.getEndInset() > rightPadding ? axisRenderer.getEndInset() : rightPadding;
				topPadding = axisRenderer.getStartOffset() > topPadding ? axisRenderer.getStartOffset() : topPadding;
				bottomPadding = axisRenderer.getLabelSpace() > bottomPadding ? axisRenderer.getLabelSpace() : bottomPadding;
			}
			leftPadding = Math.ceil(leftPadding);
			rightPadding = Math.ceil(rightPadding);
			topPadding = Math.ceil(topPadding);
			bottomPadding = Math.ceil(bottomPadding);
		}
		for (int i = 0; i < axisCount; ++i) {
			ChartAxisLayout axisRenderer = renderers[i];
			// position de l'origine de l'axe
			ChartAxis r = axisRenderer.getAxis();
			int index = axisRenderer.getNegativeCount();

			if (r.getDirection() == AxisDirection.HORIZONTAL) {
				double origin = plotArea.getLeft();
				if (index == 0) {
					origin += leftPadding;
				} else {
					// Offset of a non-first horizontal axis: the span of one step over the width
					// left after this axis's own extents, times its index, plus its left extent.
					// If that offset stays inside the padding already reserved, the origin sits at
					// the padding and the padding is reduced. Otherwise the origin moves out to
					// the offset.
					double dLeft = (axisRenderer.tickSpacing(plotArea.getWidth() - axisRenderer.getStartInset() - axisRenderer.getEndInset()) * axisRenderer.getNegativeCount()) + axisRenderer.getStartInset();
					if (dLeft <= leftPadding) {
						origin += leftPadding;
						leftPadding -= (dLeft - axisRenderer.getStartInset());
					} else {
						leftPadding = axisRenderer.getStartInset();
						origin += dLeft;
					}
				}
				originX = (int) (Math.ceil(origin));
			} else {
				double origin = plotArea.getBottom();
				if (index == 0) {
					origin -= bottomPadding;
				} else {
					// Same placement for vertical axes, measured up from the bottom. Here dTop is
					// compared with the bottom padding reserved for labels.
					double dTop = (axisRenderer.tickSpacing(plotArea.getHeight() - axisRenderer.getStartOffset() - axisRenderer.getLabelSpace()) * axisRenderer.getNegativeCount()) + axisRenderer.getLabelSpace();
					if (dTop <= bottomPadding) {
						// When the axis stays inside the reserved bottom padding, the padding is
						// reduced by the span recomputed on the real height left, which takes
						// reversed axes into account.
						double dBottom = axisRenderer.tickSpacing(plotArea.getHeight() - axisRenderer.getStartOffset() - bottomPadding) * axisRenderer.getNegativeCount();
						origin -= bottomPadding;
						bottomPadding -= dBottom;
					} else {
						origin -= dTop;
						bottomPadding = axisRenderer.getLabelSpace();
					}
				}

				if (r.isSecondary()) {
					originYSecondary = (int) (Math.ceil(origin));
				} else {
					originY = (int) (Math.ceil(origin));
				}
			}

		}

		// Applies the largest extents found on any axis, so the plot area leaves room for the
		// widest label on every side. The doubles were rounded up beforehand, so this cast never
		// cuts a pixel.
		plotArea.setBounds(plotArea.getLeft() + (int) leftPadding, plotArea.getTop() + (int) topPadding, plotArea.getRight() - (int) rightPadding, plotArea.getBottom() - (int) bottomPadding);

		// redimension de l'aire de trace si besoin
		adjustPlotArea();

		ChartAxisLayout xRenderer = findRendererByAxis(AxisId.X);
		ChartAxisLayout yRenderer = findRendererByAxis(AxisId.Y);
		ChartAxisLayout y2Renderer = findRendererByAxis(AxisId.Y2);
		// Both X and Y are needed to compute scales. Without either one, nothing more is drawn,
		// and the earlier scales stay as they were.
		if (xRenderer == null || yRenderer == null) {
			return false;
		}

		scaleX = xRenderer.getUnitScale(plotArea);
		scaleY = yRenderer.getUnitScale(plotArea);
		// A chart without Y2 gets a scale of 0, which pixelToValueY2 treats as "no axis".
		scaleYSecondary = y2Renderer != null ? y2Renderer.getUnitScale(plotArea) : 0;

		Collection<ChartRendererBase> renderers = rendererByType.values();
		for (ChartRendererBase renderer : renderers) {
			renderer.prepareLayout(options);
		}

		return true;
	}

	/**
	 * Convertit une ordonnee en pixel en mesure de l'axe des Y2.
	 *
	 * @param y ordonnee en pixel ecran.
	 * @return la valeur logique portee par l'axe des Y2, ou `0` si l'echelle Y2 est nulle.
	 */
	public final double pixelToValueY2(int y) {
		if (scaleYSecondary == 0) {
			return 0;
		}
		return ((toLocalY(originYSecondary) - (double) toLocalY(y)) / scaleYSecondary) + getYAxisOrigin(true);
	}

	/**
	 * Fournit le nombre de series du graphe.
	 *
	 * @return le nombre de series.
	 */
	@Override
	protected int getSeriesCount() {
		return chartModel.getSeriesCount();
	}

	/**
	 * Convertit une valeur de l'axe Y2 en ordonnee en pixel.
	 *
	 * @param cValue la valeur logique portee par l'axe des Y2.
	 * @return ordonnee en pixels ecran.
	 */
	public final int valueToPixelY2(double cValue) {
		return (int) Math.round(originYSecondary - (cValue - getYAxisOrigin(true)) * scaleYSecondary);
	}

	/**
	 * Convertit une ordonnee en pixel en valeur de l'axe des Y.
	 *
	 * @param y ordonn&eacute;e en pixel.
	 * @return la valeur correspondant a l'ordonnee, ou `0` si l'echelle Y est nulle.
	 */
	public final double pixelToValueY(int y) {
		if (scaleY == 0) {
			return 0;
		}
		return (double) (toLocalY(originY) - (double) toLocalY(y)) / scaleY + getYAxisOrigin(false);
	}

	/**
	 * Fournit la position en pixel de l'abscisse <code>index</code>. Si l'axe des X a un format, la position
	 * est calculee a partir de l'echelle de temps du modele.
	 *
	 * @param index Valeur en categorie.
	 * @return abscisse correspondante.
	 */
	protected int getXPixel(int index) {
		ChartAxis replicationAxis = chartModel.getAxis(AxisId.X);
		if (replicationAxis.getFormat() != null) {
			long distance = (long) (chartModel.getData().getValue(index) - replicationAxis.getOrigin());
			return originX + (int) Math.ceil(distance * scaleX);
		} else {
			// Without a format, the X position is a category offset from the axis origin's index.
			// With a format, it is the time distance scaled.
			int offset = index - getSeriesOrigin(replicationAxis);
			return originX + (int) Math.ceil(offset * scaleX);
		}
	}

	/**
	 * Convertit une abscisse absolue en abscisse locale.
	 *
	 * @param x abscisse absolue sur le <code>Canvas</code>.
	 * @return abscisse locale au rectangle d'aire de trace.
	 */
	protected final int toLocalX(int x) {
		// Before the first layout, plotArea is null and the coordinate is returned unchanged.
		return plotArea != null ? x - plotArea.getLeft() : x;
	}

	/**
	 * Libere les rendeurs du graphe.
	 */
	@Override
	public void release() {
		super.release();
		if (renderers != null) {
			for (ChartAxisLayout renderer : renderers) {
				renderer.reset();
			}
			renderers = null;
		}
	}

	/**
	 * Convertit une ordonn&eacute;e absolue en ordonn&eacute;e
	 * locale.
	 *
	 * @param y ordonn&eacute;e absolue sur le <code>Canvas</code>.
	 * @return ordonnee relative a l'aire de trace.
	 */
	protected final int toLocalY(int y) {
		return plotArea != null ? y - plotArea.getTop() : y;
	}

	/**
	 * Fournit l'aire de trace calculee par le dernier placement.
	 *
	 * @return le rectangle d'aire de trace.
	 */
	public final Rectangle getPlotArea() {
		return plotArea;
	}

	/**
	 * Fournit l'abscisse de l'origine X en pixels ecran.
	 *
	 * @return abscisse de l'origine X apres le placement.
	 */
	public final int getOriginX() {
		return originX;
	}

	/**
	 * Fournit l'echelle en X de l'aire de trace.
	 *
	 * @return echelle en X.
	 */
	public final double getScaleX() {
		return scaleX;
	}

	/**
	 * Fournit l'ordonn&eacute;e de l'origine de l'axe
	 * secondaire.
	 *
	 * @return ordonnee de l'origine secondaire.
	 */
	public final int getOriginYSecondary() {
		return originYSecondary;
	}

	/**
	 * Fournit l'echelle en Y de l'axe secondaire.
	 *
	 * @return echelle en Y2.
	 */
	public final double getScaleYSecondary() {
		return scaleYSecondary;
	}

	/**
	 * Fournit l'ordonn&eacute;e de l'origine de l'axe
	 * primaire.
	 *
	 * @return ordonnee de l'origine primaire.
	 */
	public final int getOriginY() {
		return originY;
	}

	/**
	 * Fournit l'echelle en Y de l'aire de trace.
	 *
	 * @return echelle en Y.
	 */
	public final double getScaleY() {
		return scaleY;
	}

	/**
	 * Fournit l'indice de la donnee a l'origine de l'axe.
	 * 
	 * @param axis axe dont on prend l'origine.
	 * @return la valeur minimum de l'axe en indice.
	 */
	protected final int getSeriesOrigin(ChartAxis axis) {
		double origin = axis.getOrigin();
		if (axis.getFormat() != null) {
			// For a formatted axis the origin is a time value and is turned into a data index.
			// Without a format, the origin is floored to get the index.
			return chartModel.toTimeIndex((long) Math.floor(origin));
		}
		return (int) Math.floor(origin);
	}

	/**
	 * Fournit l'origine de l'axe des Y ou Y2.
	 *
	 * @param isSecondary Indique s'il faut l'origine de l'axe Y secondaire.
	 * @return l'origine de l'axe, ou `0` si l'axe est absent.
	 */
	protected final double getYAxisOrigin(boolean isSecondary) {
		ChartAxisLayout axisRenderer = findRendererByAxis(isSecondary ? AxisId.Y2 : AxisId.Y);
		if (axisRenderer == null) {
			return 0.0;
		}
		return axisRenderer.getAxis().getOrigin();
	}

}

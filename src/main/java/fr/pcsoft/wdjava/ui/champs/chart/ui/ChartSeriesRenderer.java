package fr.pcsoft.wdjava.ui.champs.chart.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.color.ColorUtils;
import fr.pcsoft.wdjava.core.utils.IntArrays.ChartValueArray;
import fr.pcsoft.wdjava.ui.champs.chart.ChartConstants;
import fr.pcsoft.wdjava.ui.champs.chart.ChartConstants.CrosshairMode;
import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.ChartUtils;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis.AxisId;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.chart.model.DataSampler;
import fr.pcsoft.wdjava.ui.champs.chart.model.WDChartSeries;
import fr.pcsoft.wdjava.ui.utils.LayoutUtils.Rectangle;
import fr.pcsoft.wdjava.ui.utils.UiConstants;

/**
 * Classe gérant le rendu d'une série Line.<br>
 */
public class ChartSeriesRenderer extends ChartRendererBase {
	/**
	 * Integer.MIN_VALUE means there is no previous control point yet.
	 */
	protected float	previousControlX	= Integer.MIN_VALUE;
	protected float	previousControlY	= Integer.MIN_VALUE;

	public ChartSeriesRenderer(AxisChartRenderer pOwner) {
		super(pOwner);
	}

	private final void drawSeriesLine(Canvas pCanvas, final WDChartSeries pSerie, ChartValueArray pPoints, Path pPath) {
		Paint vPaint = owner.getPaint();
		int vColor = pSerie.getColor().getArgb();
		boolean smooth = pSerie.isLineSmoothingEnabled();
		// On prépare le stylo pour dessiner la ligne de la courbe.
		vPaint.setColor(vColor);
		vPaint.setStyle(Paint.Style.STROKE);
		vPaint.setStrokeWidth(pSerie.getLineThickness());
		int locAlpha = 255;
		// Area lines stay fully opaque, while other types use the series alpha.
		if (getChartType() != ChartType.AREA) {
			locAlpha = pSerie.getAlpha();
		}
		// On vérifie que la couleur n'est pas transparente
		if (ColorUtils.getAlpha(vColor) == 0) {
			locAlpha = 0;
		}
		int savedAlpha = vPaint.getAlpha();
		if (savedAlpha != locAlpha) {
			vPaint.setAlpha(locAlpha);
		}
		// On réinitialise les points de la courbe de Bézier si besoin
		if (smooth) {
			// The control point carried over from an earlier series is cleared, so this series'
			// first segment starts from its own point.
			previousControlX = previousControlY = Integer.MIN_VALUE;
		}
		// On vérifie si des éléments de style spécifiques doivent être
		// appliqués
		owner.setLineStyle(pSerie.getLineStyle(), false);
		// On dessine la courbe
		pPath.moveTo(pPoints.get(0), pPoints.get(1));
		int nb = pPoints.size();
		for (int i = 2; i < nb; i++) {
			int x = pPoints.get(i);
			// Integer.MIN_VALUE marks a break and takes a single slot, whereas a point takes two.
			// The path so far is drawn, and a new subpath starts at the next real point.
			if (x == Integer.MIN_VALUE) {
				// On dessine ce qu'on a collecté jusqu'ici
				pCanvas.drawPath(pPath, vPaint);
				pPath.rewind();
				if (smooth) {
					previousControlX = previousControlY = Integer.MIN_VALUE;
				}
				// Et on passe après ce point
				while (i + 1 < nb) {
					if (pPoints.get(i + 1) == Integer.MIN_VALUE) {
						i++;
					} else {
						break;
					}
				}
				if (i + 2 < nb) {
					pPath.moveTo(pPoints.get(i + 1), pPoints.get(i + 2));
					i += 2;
				}
			} else {
				int y = pPoints.get(i + 1);
				if (smooth) {
					// On trace une courbe de Bézier ...
					int x3 = x;
					int y3 = y;
					if (i < pPoints.size() - 2 && pPoints.get(i + 2) != Integer.MIN_VALUE) {
						x3 = pPoints.get(i + 2);
						y3 = pPoints.get(i + 3);
					}
					addSmoothCurveSegment(pPath, pPoints.get(i - 2), pPoints.get(i - 1), x, y, x3, y3);
				} else {
					// On trace une ligne droite
					pPath.lineTo(x, y);
				}
				// This skips the y value, so the loop step lands on the next x.
				i++;
			}
		}
		// Et on fait le rendu
		pCanvas.drawPath(pPath, vPaint);
		if (savedAlpha != locAlpha) {
			vPaint.setAlpha(savedAlpha);
		}
		// Any path effect left on the shared paint is cleared so it does not carry over into later
		// drawing.
		if (vPaint.getPathEffect() != null) {
			vPaint.setPathEffect(null);
		}
	}

	@Override
	public int findNearestSeries(int pCursorX, int pCursorY) {
		// The int cast keeps only the low 32 bits, which hold the series index.
		return (int) findNearestPoint(pCursorX, pCursorY, true);
	}

	@Override
	protected final long toPixelCoords(double val, double yOrigin, int pSerieDrawIndex, int pPointDrawIndex, boolean pSecondaryAxis) {
		// On calcule la position sur l'axe X.
		int cx = owner.getXPixel(pPointDrawIndex);
		AxisRenderer vXRenderer = owner.findRendererByAxis(AxisId.X);
		if (vXRenderer.isCentered()) {
			// A shifted axis places points in the middle of each interval. getIndexAtX subtracts
			// the same half span.
			cx += vXRenderer.tickSpacing(vXRenderer.getAxisLength(owner.getPlotArea())) / 2;
		}
		// Puis on calcule la position sur l'axe Y en fonction de la valeur
		// reçue en pararmètre.
		double l = pSecondaryAxis ? owner.getScaleYSecondary() : owner.getScaleY();
		// Screen y grows downward, so the scaled offset is subtracted from the origin.
		int cy = (pSecondaryAxis ? owner.getOriginYSecondary() : owner.getOriginY()) - (int) Math.ceil((val - yOrigin) * l);
		// cx dans les 32 bits de poids fort, cy dans les 32 bits de poids
		// faible.
		return ((long) cx) << 32 | cy & 0xFFFFFFFFL;
	}

	@Override
	public long findNearestPoint(int pCursorX, int pCursorY, boolean pCheckRadius) {
		int closestIndex = getIndexAtX(pCursorX, pCursorY);
		int closestSerie = -1;
		if (closestIndex >= 0) {
			ChartModel vModel = owner.getModel();
			// Pour chaque série
			double minDistance = Double.MAX_VALUE;
			for (int s = 0, nb = vModel.getSeriesCount(getChartType()); s < nb; s++) {
				WDChartSeries ws = vModel.getSeries(s, getChartType(), false);
				if (closestIndex < ws.getNbValues()) {
					double val = ws.getValueAt(closestIndex);
					boolean isSecondaryAxis = ws.isOnSecondaryAxis();
					long val2 = toPixelCoords(val, owner.getYAxisOrigin(isSecondaryAxis), s, closestIndex, isSecondaryAxis);
					int sx = (int) (val2 >> 32);
					int sy = (int) val2;
					double distance = Math.sqrt(Math.pow(sx - pCursorX, 2) + Math.pow(sy - pCursorY, 2));
					if (distance < minDistance) {
						minDistance = distance;
						closestSerie = s;
					}
				}
			}
			if (closestSerie >= 0) {
				// Cas spécifique des courbes : on calcule la distance avant de
				// considérer que l'on a un hit.
				closestSerie = vModel.getSeriesIndex(closestSerie, getChartType());
				if (pCheckRadius) {
					WDChartSeries ws = owner.getModel().getSeries(closestSerie, false);
					AxisRenderer yRenderer = owner.findRendererByAxis(ws.isOnSecondaryAxis() ? AxisId.Y2 : AxisId.Y);
					// On vérifie le calcul de la distance uniquement dans le
					// cas des courbes.
					AxisRenderer xRenderer = owner.findRendererByAxis(AxisId.X);
					int xIntervalLength = xRenderer.tickSpacing(xRenderer.getAxisLength(owner.getPlotArea()));
					int yIntervalLength = yRenderer.tickSpacing(yRenderer.getAxisLength(owner.getPlotArea()));
					// The hit radius is half the smaller axis span, but never less than
					// MIN_HIT_RADIUS. For example, spans of 40 and 30 give 15.
					int validRadius = Math.max(UiConstants.MIN_HIT_RADIUS, (Math.min(xIntervalLength, yIntervalLength)) / 2);
					if (minDistance > validRadius) {
						closestSerie = -1;
					}
				}
			}
		}
		// This uses the same packing: the point index goes in the high half, and the global series
		// index goes in the low half. The low half is -1 when nothing was hit.
		return ((long) closestIndex) << 32 | closestSerie & 0xFFFFFFFFL;
	}

	@Override
	protected ChartType getChartType() {
		return ChartType.LINE;
	}

	@Override
	public void drawSeries(Canvas pCanvas, int pSerieIndex, ChartOptions pOptions) {
		ChartAxis vXAxis = owner.getModel().getAxis(AxisId.X);
		final WDChartSeries ws = owner.getModel().getSeries(pSerieIndex, false);
		final int maxIndex = ws.getNbValues();
		int nb = owner.clampCount(maxIndex, vXAxis);
		if (nb == 0) {
			return;
		}
		final boolean isSecondaryAxis = ws.isOnSecondaryAxis();
		final double yOrigin = owner.getYAxisOrigin(isSecondaryAxis);
		int xIndex = owner.getSeriesOrigin(vXAxis);
		// On va compter le nombre de points visibles à l'écran pour la série en
		// cours.
		int screenWidth = owner.getPlotArea().getWidth();
		// On limite le nombre de points à afficher en fonction de la place
		// disponible. On utilise la taille réelle du point, donc on applique le
		// scale.
		int minXStep = ws.getPointSize(xIndex, pOptions.getPointSizeScale()) + ws.getLineThickness();
		int maxItemsOnScreen = (int) Math.ceil(screenWidth / minXStep);
		DataSampler vDataSampler = null;
		// Sampling is used only when there are more points than fit across the plot and no render
		// flags are set. The sampler is kept on the series and reused.
		if (nb > maxItemsOnScreen && pOptions.getRenderFlags() == 0) {
			// On utilise un échantilloneur de données
			vDataSampler = ws.getDataSampler();
			if (vDataSampler == null) {
				vDataSampler = new DataSampler(pSerieIndex) {
					@Override
					protected long computeValue(int pIndex) {
						return ChartSeriesRenderer.this.toPixelCoords(ws.getValueAt(pIndex), yOrigin, seriesIndex, pIndex, isSecondaryAxis);
					}
				};
				ws.setDataSampler(vDataSampler);
			}
			vDataSampler.setRange(xIndex, xIndex + nb - 1, maxItemsOnScreen);
			nb = maxItemsOnScreen;
		} else {
			// When every point is drawn, no sampler is kept on the series.
			ws.setDataSampler(null);
		}
		// On garde les coordonnées en pixels pour les réutiliser dans le rendu
		// du remplissage ci-dessous.
		ChartValueArray vPixelCoords = new ChartValueArray(nb * 2);
		// This array maps each drawn point or break to its value index, which drawSeriesPoints needs.
		ChartValueArray vDrawIndexToRealIndex = new ChartValueArray(nb);
		for (int i = 0; i < nb; xIndex = (vDataSampler != null) ? vDataSampler.nextIndex(i + 2) : xIndex + 1, i++) {
			if (xIndex < 0) {
				continue;
			}
			if (xIndex >= maxIndex) {
				break;
			}
			double val = ws.getValueAtWithNull(xIndex);
			if (val == Double.NEGATIVE_INFINITY) {
				int hideMode = pOptions.getFlags();
				if (hideMode == 0) {
					// On coupe la courbe sur ce point
					if (i > 0 && i < nb - 1) {
						vDrawIndexToRealIndex.append(xIndex);
						vPixelCoords.append(Integer.MIN_VALUE);
					}
					continue;
				}
				// With this flag the null point is skipped, and the line joins its neighbours
				// directly.
				if (hideMode == 4194304) {
					// On ignore ce point
					continue;
				}
				val = 0;
			} else if (owner.getScale() < 1) {
				// On applique la valeur de la série à l'index précédent.
				double previousVal = ws.getPreviousValueAt(xIndex);
				val = ChartUtils.interpolate(previousVal, val, owner.getScale());
			}
			long val2 = toPixelCoords(val, yOrigin, pSerieIndex, xIndex, isSecondaryAxis);
			vPixelCoords.append((int) (val2 >> 32));
			vPixelCoords.append((int) val2);
			vDrawIndexToRealIndex.append(xIndex);
		}
		// With no point collected, there is nothing to draw.
		if (vPixelCoords.size() < 2) {
			return;
		}
		Path vPath = new Path();
		// On procède au rendu des sections spéciales si besoin.
		if (drawSpecialSegments(pCanvas, ws, vPixelCoords, pOptions, vPath)) {
			// On réinitialise le chemin
			vPath.reset();
		}
		// On procède au rendu de la ligne de la courbe.
		drawSeriesLine(pCanvas, ws, vPixelCoords, vPath);
		// On réinitialise le chemin
		vPath.reset();
		// On procède au rendu d'un éventuel remplissage pour la série.
		owner.drawSeriesPoints(pCanvas, ws, vDrawIndexToRealIndex, vPixelCoords, pOptions, vPath);
	}

	/**
	 * Ajoute au chemin un segment de courbe lissée jusqu'au point courant.
	 * 
	 * @param pPath
	 *            Le chemin à compléter.
	 * @param cx
	 *            Abscisse du point précédent.
	 * @param cy
	 *            Ordonnée du point précédent.
	 * @param control
	 *            Abscisse du point courant.
	 * @param x
	 *            Ordonnée du point courant.
	 * @param control2
	 *            Abscisse du point suivant.
	 * @param x2
	 *            Ordonnée du point suivant.
	 */
	protected void addSmoothCurveSegment(Path pPath, int cx, int cy, int control, int x, int control2, int x2) {
		float div = 3.5f;

		// Each control point sits 2.5/3.5 of the way from a neighbour towards the current point.
		// For example, cx=0, control=35 and control2=70 give x values of 25 and 45.
		float firstControlX = (control * 2.5f + cx) / div;
		float firstControlY = (x * 2.5f + cy) / div;
		float secondControlX = (control * 2.5f + control2) / div;
		float secondControlY = (x * 2.5f + x2) / div;

		// Both control points are shifted by the same amount so the current point lies on the line
		// through them. This keeps the tangent continuous from one segment to the next.
		float t = (secondControlY - firstControlY) * (secondControlX - control) / (secondControlX - firstControlX) + x - secondControlY;

		firstControlY += t;
		secondControlY += t;

		// On évite que les points de contrôle dépassent les points voisins
		if (firstControlY > cy && firstControlY > x) {
			firstControlY = Math.max(cy, x);
			secondControlY = 2 * x - firstControlY;
		} else if (firstControlY < cy && firstControlY < x) {
			firstControlY = Math.min(cy, x);
			secondControlY = 2 * x - firstControlY;
		}
		if (secondControlY > x2 && secondControlY > x) {
			secondControlY = Math.max(x2, x);
			firstControlY = 2 * x - secondControlY;
		} else if (secondControlY < x2 && secondControlY < x) {
			secondControlY = Math.min(x2, x);
			firstControlY = 2 * x - secondControlY;
		}
		float startControlX = cx;
		float startControlY = cy;
		// The segment leaves the previous point along the previous segment's outgoing control
		// point. When no earlier segment exists, it starts from the point itself.
		if (previousControlX != Integer.MIN_VALUE) {
			startControlX = previousControlX;
		}
		if (previousControlY != Integer.MIN_VALUE) {
			startControlY = previousControlY;
		}
		if (firstControlX == Integer.MIN_VALUE) {
			firstControlX = control;
		}
		if (firstControlY == Integer.MIN_VALUE) {
			firstControlY = x;
		}
		pPath.cubicTo(startControlX, startControlY, firstControlX, firstControlY, control, x);
		previousControlX = secondControlX;
		previousControlY = secondControlY;
	}

	/**
	 * Méthode permettant d'effectuer le rendu des éléments spéciaux pour la
	 * série
	 * 
	 * @param canvas
	 *            La zone de rendu vectorielle.
	 * @param ws
	 *            La série à dessiner.
	 * @param pPixelCoords
	 *            Les coordonées des valeurs de la série en pixels.
	 * @param pOptions
	 *            Les options de rendu pour la série
	 * @param pPath
	 *            Le contour à dessiner.
	 * @return <code>true</code> si le path doit être réinitialisé à l'issue de
	 *         l'appel
	 */
	@SuppressWarnings("unused")
	protected boolean drawSpecialSegments(Canvas canvas, WDChartSeries ws, ChartValueArray pPixelCoords, ChartOptions pOptions, Path pPath) {
		return false;
	}

	@Override
	public boolean isDrawable(ChartOptions pOptions) {
		return true;
	}

	@Override
	public boolean positionTooltip(Rectangle pTooltipBounds, int pMinScaleIndex, int pSerieDrawIndex, ChartOptions pOptions) {
		WDChartSeries ws = owner.getModel().getSeries(pSerieDrawIndex, false);
		double val = ws.getValueAtWithNull(pMinScaleIndex);
		if (val == Double.NEGATIVE_INFINITY) {
			// A null value gets no tooltip unless this flag is set. In that case the tooltip is
			// placed as if the value were 0.
			if (pOptions.getFlags() != 8388608) {
				return false;
			}
			val = 0;
		}
		long pos = toPixelCoords(val, owner.getYAxisOrigin(ws.isOnSecondaryAxis()), pSerieDrawIndex, pMinScaleIndex, ws.isOnSecondaryAxis());
		int pointX = (int) (pos >> 32);
		CrosshairMode cm = owner.getTooltipMode(pOptions);
		// Coordonnée de la courbe sur l'origine de l'axe Y.
		int relativeY = (cm == CrosshairMode.MULTIPLE_CROSSHAIRS ? pTooltipBounds.getHeight() : (int) pos) - ChartConstants.TOOLTIP_GAP - pTooltipBounds.getHeight();

		int relativeX = 0;
		// In simple mode the tooltip is centred over the point. Otherwise it goes to the left of
		// the point, or to the right when it would reach the left edge of the axis area.
		if (cm == CrosshairMode.SIMPLE) {
			relativeX = pointX - pTooltipBounds.getWidth() / 2;
		} else if (owner.getPlotArea().getLeft() >= pointX - pTooltipBounds.getWidth() - ChartConstants.TOOLTIP_GAP) {
			relativeX = pointX + ChartConstants.TOOLTIP_GAP;
		} else {
			relativeX = pointX - pTooltipBounds.getWidth() - ChartConstants.TOOLTIP_GAP;
		}
		pTooltipBounds.setPosition(relativeX, relativeY, true);
		return true;
	}

	@Override
	public int getIndexAtX(int pCursorX, int pCursorY) {
		int vMouseXValue = owner.toLocalX(pCursorX);
		if (pCursorX < vMouseXValue) {
			return -1;
		}
		AxisRenderer vXRenderer = owner.findRendererByAxis(AxisId.X);
		// The half-span shift added by toPixelCoords is undone before converting, and the value is
		// rounded to the nearest index.
		int vMouseX = vXRenderer.isCentered() ? pCursorX - vXRenderer.tickSpacing(vXRenderer.getAxisLength(owner.getPlotArea())) / 2 : pCursorX;
		return (int) Math.round(owner.pixelToValue(vMouseX, true));
	}
}

package fr.pcsoft.wdjava.ui.champs.chart.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.utils.FormatUtils;
import fr.pcsoft.wdjava.math.MathUtils;
import fr.pcsoft.wdjava.ui.champs.chart.ChartConstants;
import fr.pcsoft.wdjava.ui.champs.chart.ChartUtils;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartData;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.utils.TextDrawUtils;

import debug.Logger;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Échelle temporelle d'un axe de graphique.
 *
 * <p>Cette classe calcule et dessine les graduations temporelles utilisées
 * par un axe lorsqu'il représente des données de type Date, Heure ou Durée.
 * Elle gère plusieurs niveaux de rubriques (grilles) permettant d'afficher
 * simultanément des intervalles différents (par exemple mois + jours).</p>
 */
public class TimeAxisScale {

    /**
     * Axe associé à cette échelle.
     */
    private ChartAxis axis;

    /**
     * Nombre de niveaux de graduations affichés.
     * Chaque niveau correspond à une unité temporelle (ex : jour, mois).
     */
    private int levelCount = 3;

    /**
     * Calendrier utilisé pour les calculs temporels.
     */
    private Calendar calendar = new GregorianCalendar();

    /**
     * Indique si le mode compatibilité est activé.
     */
    private boolean compatMode = false;

    /**
     * Objet WD utilisé pour formater les valeurs temporelles.
     */
    private WDObjet cachedValue = null;

    /**
     * Unité temporelle principale utilisée par l'échelle.
     */
    private TimeStep tickUnit = TimeStep.HOUR;

    /**
     * Pas interne entre deux ticks (en millisecondes).
     * En mode compatibilité il peut correspondre à un multiple de l'unité temporelle.
     */
    private double step = 0;

    /**
     * Hauteur d’une rubrique dans l’axe.
     * Cette valeur est utilisée pour placer correctement chaque niveau de graduation.
     */
    private int rowHeight = 0;

    /** Rectangle réutilisé pour placer les libellés. */
    private Rect bounds = new Rect();

    /**
     * Valeur de référence utilisée pour générer
     * les graduations (origine temporelle).
     */
    private long origin = 0;

    /**
     * Décalage entre {@link #origin} et le début réel de l’axe.
     */
    public long firstTickDelta = 0;

    /**
     * Unité temporelle maximale autorisée par les options.
     */
    private TimeStep maxTickUnit = TimeStep.YEAR;

    /**
     * Convertit un pas exprimé dans une unité en équivalent millisecondes.
     */
    private final double stepScale(TimeStep step, double value) {
        return step.getMillis() * value;
    }

    /**
     * Formate une valeur temporelle selon le masque demandé.
     */
    private String formatValue(long value, String mask) {
        // The calendar and the cached WD object are reused across calls, so this method is not
        // reentrant and must not be called while another formatting is in progress on the same
        // instance.
        DataKind kind = axis.getDataKind();
        if (kind == null) {
            return String.valueOf(value);
        }
        String result;
        switch (kind) {
            case TIME:
                WDHeure heure = (WDHeure) (cachedValue == null ? (cachedValue = new WDHeure()) : cachedValue);
                calendar.setTimeInMillis(value);
                heure.setTimeFromCalendar(calendar);
                result = FormatUtils.formatTime(heure, mask, false);
                break;
            case DATE:
                WDDate date = (WDDate) (cachedValue == null ? (cachedValue = new WDDate()) : cachedValue);
                calendar.setTimeInMillis(value);
                date.setDateFromCalendar(calendar);
                result = FormatUtils.formatDate(date, mask);
                break;
            case DURATION:
                WDDuree duree = (WDDuree) (cachedValue == null ? (cachedValue = new WDDuree()) : cachedValue);
                duree.setValeur(value);
                result = FormatUtils.formatDuration(duree, mask);
                break;
            default:
                WDDateHeure dh = (WDDateHeure) (cachedValue == null ? (cachedValue = new WDDateHeure()) : cachedValue);
                calendar.setTimeInMillis(value);
                dh.setDateTimeFromCalendar(calendar);
                result = FormatUtils.formatDateTime(dh, mask);
                break;
        }
        return result;
    }

    /**
     * Retourne le masque de formatage utilisé pour l’unité donnée.
     */
    private final String labelFor(TimeStep timeStep, ChartOptions options) {
        String mask;
        if (isCompatMode()) {
            DataKind kind = axis.getDataKind();
            if (kind == DataKind.DATE) {
                // The language option selects the date mask with 0 and the time mask with 1. Any
                // other type gets an empty mask.
                mask = WDAppelContexte.getContexte().getLanguageManager().getOptionLinguistique(0, 0).toString();
            } else if (kind == DataKind.TIME) {
                mask = WDAppelContexte.getContexte().getLanguageManager().getOptionLinguistique(1, 0).toString();
            } else {
                Logger.error("Type de données non géré en mode compat.");
                return "";
            }
        } else {
            mask = options.getTimeMask(timeStep);
        }
        return mask;
    }

    /**
     * Mesure la largeur maximale du libellé correspondant à un niveau donné.
     * Cette méthode est utilisée notamment pour vérifier qu’une rubrique sera suffisamment grande
     * pour afficher un libellé. Elle mesure le libellé le plus large que l’on puisse obtenir
     * pour une unité / un pas donnés.
     */
    public final double measureLabel(TimeStep timeStep, TextPaint paint, ChartOptions options) {
        double maxWidth;
        if (this.axis.getDirection() == ChartAxis.AxisDirection.VERTICAL) {
            // For a vertical axis, the labels stack, so only the text height matters.
            maxWidth = ChartUtils.getTextHeight(paint);
        } else {
            String maxLength = null;
            // Day and larger units can include month and weekday names, whose length varies. All
            // 12 months times 7 weekdays (84 dates) are formatted to find the widest label.
            // Smaller units and durations are measured on a single value.
            if (axis.getDataKind() != DataKind.DURATION && timeStep.ordinal() >= TimeStep.DAY_OF_MONTH.ordinal()) {
                // Pour les jours et mois, on parcourt tous les mois et jours de la semaine
                // d'une année de référence (2017) pour trouver le libellé le plus long.
                calendar.clear();
                calendar.set(Calendar.YEAR, 2017);
                for (int month = 0; month < 12; month++) {
                    calendar.set(Calendar.MONTH, month);
                    for (int item = Calendar.SUNDAY; item <= Calendar.SATURDAY; item++) {
                        calendar.set(Calendar.DAY_OF_WEEK, item);
                        String value = formatValue(calendar.getTimeInMillis(), labelFor(timeStep, options));
                        if (maxLength == null || value.length() > maxLength.length()) {
                            maxLength = value;
                        }
                    }
                }
            } else {
                maxLength = formatValue(0, labelFor(timeStep, options));
            }
            maxWidth = paint.measureText(maxLength);
        }
        // Padding is added on both sides of the label.
        return maxWidth + ChartConstants.LABEL_PADDING * 2;
    }

    /**
     * Convertit le décalage du premier tick en largeur, proportionnellement
     * à la largeur donnée pour la durée donnée (en millisecondes).
     */
    public final int scaleValue(int value, double maxLengthInMillis) {
        // Proportional width of the first partial interval. For example, a firstTickDelta of 30
        // min, a duration of 60 min and a value of 40 px give 20 px. The result is rounded up.
        return (int) Math.ceil(firstTickDelta / maxLengthInMillis * value);
    }

    /**
     * Aligne une valeur temporelle sur le début de l’unité suivante.
     */
    public long alignTime(long value, TimeStep unit) {
        // Returns the start of the next unit strictly after value, not the floor. A value already
        // on a boundary still moves forward by one unit.
        calendar.setTimeInMillis(value);
        switch (unit) {
            case MILLISECOND:
                calendar.add(Calendar.MILLISECOND, 1);
                break;
            case SECOND:
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.add(Calendar.SECOND, 1);
                break;
            case MINUTE:
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.add(Calendar.MINUTE, 1);
                break;
            case HOUR:
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.add(Calendar.HOUR, 1);
                break;
            case DAY_OF_MONTH:
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                break;
            case MONTH:
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                break;
            case YEAR:
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, 0);
                calendar.add(Calendar.YEAR, 1);
                break;
            default:
                break;
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Retourne l’axe associé à cette échelle.
     */
    public final ChartAxis getAxis() {
        return axis;
    }

    /**
     * Formate le label associé à un tick précis.
     */
    public final String formatTick(int level, long startingFrom, ChartOptions options) {
        if (level != 0) {
            if (level == 1) {
                startingFrom = this.origin;
            } else {
                // Level 1 is labelled at origin, and level n at origin plus (n - 1) steps. Level 0
                // keeps the value it was given.
                startingFrom = (long) (this.origin + (level - 1) * this.step);
            }
        }
        return formatValue(startingFrom, labelFor(tickUnit, options));
    }

    /**
     * Définit la hauteur d’une rubrique de l’axe.
     */
    public final void setRowHeight(int height) {
        this.rowHeight = height;
    }

    /**
     * Dessine l’axe temporel sur le canvas.
     */
    public final void draw(Canvas canvas, int startX, int startY, int tickCount, int tickSpacing, TextPaint paint, ChartOptions options, float repositioned) {
        int lineColor = options.getAxisColor().getArgb();
        int textColor = options.getLabelColor().getArgb();
        ChartData chartData = this.axis.getModel().getData();
        long selectionSize = options.getContinuousScaleRange();
        long startingFrom;
        if (selectionSize > 0) {
            // With a selection window, the axis shows the last selectionSize milliseconds before a
            // point interpolated between the last two values. Repositioned is the interpolation
            // factor.
            startingFrom = (long) (ChartUtils.interpolate(chartData.getValue((int) this.axis.getMax() - 1), chartData.getValue((int) this.axis.getMax()), repositioned) - selectionSize);
        } else {
            startingFrom = chartData.getValue((int) this.axis.getMin());
        }
        int width;
        int height = startY + this.rowHeight;
        // This is the X position of the last tick. Segments never extend past it.
        int maxX = startX + (tickCount - 1) * tickSpacing;
        TimeStep tickUnit = this.tickUnit;
        // Level 0 is the main tick row and is not drawn here. Each extra row uses the next larger
        // unit, so a levelCount of 1 draws no rows.
        for (int level = 1; level < this.levelCount; level++) {
            tickUnit = tickUnit.next();
            String mask = labelFor(tickUnit, options);

            int currentUnit = tickUnit.getCalendarField();
            int segmentLength = 1;
            int currentX = startX;
            long eventDate = startingFrom;
            for (int i = 1; i <= tickCount; i++) {
                calendar.setTimeInMillis(eventDate);
                int value = calendar.get(currentUnit);
                long delta;
                // The first advance goes from the axis start to origin. Later advances are one
                // full step each.
                if (i == 1) {
                    delta = origin - startingFrom;
                } else {
                    delta = (long) step;
                }
                // Ajout par tranches pour ne pas dépasser la capacité d'un int
                long remaining = delta;
                // Calendar.add takes an int, so deltas above Integer.MAX_VALUE milliseconds (about
                // 24.8 days) are added in chunks. For example, a 60-day step is added as two full
                // chunks plus the remainder.
                while (remaining > Integer.MAX_VALUE) {
                    calendar.add(Calendar.MILLISECOND, Integer.MAX_VALUE);
                    remaining -= Integer.MAX_VALUE;
                }
                calendar.add(Calendar.MILLISECOND, (int) remaining);
                // A row segment is closed when the calendar field of that row changes between two
                // ticks, or at the last tick. Consecutive ticks sharing the same day or month are
                // therefore merged into one labelled segment.
                if (value != calendar.get(currentUnit) || i == tickCount) {
                    // Cas particuliers :
                    // 1) le premier segment ne commence pas sur un pas complet : il est réduit
                    //    du décalage entre le début de l'axe et origin.
                    //
                    // 2) le dernier pas peut dépasser la fin de l’axe
                    boolean firstTick = currentX == startX;
                    width = segmentLength * tickSpacing;
                    if (firstTick) {
                        // The first segment starts at the axis start, not on a full step. It is
                        // shortened by the part of one spacing that lies before origin.
                        int lastTickStep = scaleValue(tickSpacing, delta);
                        int firstTickWidth = (tickSpacing - lastTickStep);
                        width -= firstTickWidth;

                    }
                    // The last segment is clipped to the end of the axis. A segment that would
                    // have no width ends the row.
                    if (currentX + width > maxX) {
                        width = maxX - currentX;
                        if (width <= 0) {
                            break;
                        }
                    }
                    // Tracer la ligne de la rubrique
                    paint.setColor(lineColor);
                    canvas.drawLine(currentX, height, currentX + width, height, paint);
                    // Dessiner la ligne de séparation au début du segment (uniquement si ce n'est pas le premier segment)
                    if (!firstTick) {
                        canvas.drawLine(currentX, height, currentX, height + this.rowHeight, paint);
                    }
                    // Ecrire le libellé
                    bounds.set(currentX, height, currentX + width, height + rowHeight);
                    paint.setColor(textColor);

                    TextDrawUtils.drawText(canvas, formatValue(eventDate, mask), bounds, 0, 1, 1, paint, false);

                    currentX += width;
                    segmentLength = 1;
                } else {
                    segmentLength++;
                }
                eventDate += delta;
            }
            // Each additional level is drawn one row height lower.
            height += this.rowHeight;
        }
    }

    /**
     * Met à jour l’échelle temporelle selon les paramètres de l’axe.
     */
    public void update(ChartAxis axis, double minValue, double maxValue, double pixelsPerUnit, double aimedTickStep, TextPaint font, ChartOptions options) {
        this.axis = axis;

        DataKind valueType = axis.getDataKind();
        levelCount = options.getTimeLevelCount();
        if ((valueType == DataKind.DATE || valueType == DataKind.TIME)) {
            // For dates and times, one level or fewer switches to compatibility mode, with a
            // single row and masks from the language options. Other types default to 3 levels when
            // the value is not positive.
            if (levelCount <= 1) {
                this.compatMode = true;
                levelCount = 1;
            } else {
                this.compatMode = false;
            }
        } else {
            this.compatMode = false;
            if (levelCount <= 0) {
                levelCount = 3;
            }
        }

        this.maxTickUnit = options.getMaxTimeUnit();

        // Worked thresholds in milliseconds: 1000 is 1 s, 300000 is 5 min, 21600000 is 6 h,
        // 1296000000 is 15 days, 28512000000 is 330 days, and 946080000000 is 30 years of 365
        // days. A range exactly equal to a threshold falls into the next larger unit.
        long delta = (long) (maxValue - minValue);
        // Choix de l'unité de base du tick suivant l'intervalle.
        this.tickUnit = delta < 1000L ? TimeStep.MILLISECOND :     // < 1 s
                delta < 300000L ? TimeStep.SECOND :       // < 5 mn
                        delta < 21600000L ? TimeStep.MINUTE :      // < 6 h
                                delta < 1296000000L ? TimeStep.HOUR :       // < 15 j
                                        delta < 28512000000L ? TimeStep.DAY_OF_MONTH :  // < 11 mois
                                                delta < 946080000000L ? TimeStep.MONTH :           // < 30 ans
                                                        TimeStep.YEAR;                                                              // >= 30 ans
        // En mode compatibilité, l'unité minimale dépend du type
        if (isCompatMode()) {
            // In compatibility mode, dates are never ticked below a day, and times are never
            // ticked below a second.
            if (valueType == DataKind.DATE && this.tickUnit.ordinal() < TimeStep.DAY_OF_MONTH.ordinal()) {
                this.tickUnit = TimeStep.DAY_OF_MONTH;
            }
            if (valueType == DataKind.TIME && this.tickUnit.ordinal() < TimeStep.SECOND.ordinal()) {
                this.tickUnit = TimeStep.SECOND;
            }
        }

        //  Comparer la taille du label au tick-step*unité. Si la rubrique < label on utilise l'unité supérieure
        while (this.tickUnit.ordinal() < TimeStep.YEAR.ordinal()) {
            // This is the label width expressed in tick units: pixels divided by pixels per unit.
            // If even the largest allowed multiple of the unit cannot hold one label, the next
            // larger unit is tried. The loop stops at YEAR even if labels still overlap.
            double labelWidth = Math.abs(measureLabel(this.tickUnit, font, options) / stepScale(this.tickUnit, pixelsPerUnit));
            if (labelWidth > this.tickUnit.getSteps()[this.tickUnit.getSteps().length - 1]) {
                this.tickUnit = this.tickUnit.next();
            } else {
                break;
            }
        }
        // S'assurer qu'on ne dépasse pas l'unité max demandée
        if (maxTickUnit.ordinal() < this.tickUnit.ordinal()) {
            this.maxTickUnit = this.tickUnit;
            this.levelCount = 1;
        } else {
            this.levelCount = Math.min(levelCount, maxTickUnit.ordinal() - tickUnit.ordinal() + 1);
        }
        if (!isCompatMode()) {
            // Trouver le meilleur tick-step afin de minimiser le chevauchement des labels sur l'axe.
            double labelWidth = measureLabel(this.tickUnit, font, options);
            double stepWidth = stepScale(this.tickUnit, pixelsPerUnit);
            int step = this.tickUnit.getSteps()[this.tickUnit.getSteps().length - 1];
            // This picks the smallest multiple whose pixel width exceeds the label width. The last
            // entry is the fallback and is never tested here, because the loop above already
            // ensured that it fits, unless the unit is YEAR.
            for (int j = 0; j < this.tickUnit.getSteps().length - 1; j++) {
                if (Math.abs(this.tickUnit.getSteps()[j] * stepWidth) > labelWidth) {
                    step = this.tickUnit.getSteps()[j];
                    break;
                }
            }
            this.step = step * this.tickUnit.getMillis();
        } else {
            this.step = aimedTickStep;
            // En compat, le pas est arrondi à un multiple de l’unité
            this.step = MathUtils.roundToMultiple(aimedTickStep, this.tickUnit.getMillis());
            if (this.step == 0) {
                this.step = this.tickUnit.getMillis();
            }
        }

        // Aligner sur le tick/grid-step
        long start = (long) minValue;
        // Durations, compatibility mode and YEAR are not calendar aligned. The origin is simply
        // one step after the start of the axis, so firstTickDelta equals step.
        if (isCompatMode() || this.axis.getDataKind() == DataKind.DURATION || this.tickUnit == TimeStep.YEAR) {
            this.origin = (long) (start + this.step);
        } else {
            // The start is aligned on the next larger unit, so ticks fall on round calendar
            // boundaries. It stays on the tick unit itself when the larger unit would exceed
            // maxTickUnit.
            long test = alignTime(start, this.tickUnit.next().ordinal() > this.maxTickUnit.ordinal() ? this.tickUnit : this.tickUnit.next());
            this.origin = test;
            // Retrouver le premier guide aligné en redescendant depuis le premier alignement avec une unité supérieure
            while (test - start >= 0) {
                this.origin = test;
                test -= this.step;
            }
        }
        this.firstTickDelta = this.origin - start;
    }

    /**
     * Nombre de niveaux de graduations affichés.
     */
    public final int getLevelCount() {
        return levelCount;
    }

    /**
     * Retourne l’unité temporelle principale utilisée.
     */
    public final TimeStep getTickUnit() {
        return tickUnit;
    }

    /**
     * Retourne le pas interne utilisé pour générer les ticks (en millisecondes).
     * En mode compatibilité il peut s’agir d’un multiple de l’unité temporelle.
     */
    public final double getStep() {
        return step;
    }

    /**
     * Indique si le mode compatibilité est activé.
     */
    public final boolean isCompatMode() {
        return compatMode;
    }

    /**
     * Libère les références tenues par l'échelle.
     */
    public final void release() {
        // After release, the instance must not be used: formatting and drawing dereference these
        // fields.
        this.axis = null;
        this.calendar = null;
        this.cachedValue = null;
        this.tickUnit = null;
        this.bounds = null;
    }
}

/*
 * Displays a chart model. setModel picks a renderer for the chart type, and onDraw records that
 * renderer's full-scale drawing into a Picture, replays it on later frames and draws any highlight
 * tooltip live on top. A size change or releasePicture drops the cached Picture, which forces a
 * new recording on the next draw. When animation is enabled, RenderAnimation sets the renderer
 * scale and invalidates at each step, and while it runs the chart is drawn directly instead of
 * from the Picture.
 */
package fr.pcsoft.wdjava.ui.champs.chart.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Picture;

import assertion.Logger;
import fr.pcsoft.wdjava.android.version.PlatformCompat;
import fr.pcsoft.wdjava.ui.animation.TimedInterpolator;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.image.ImageFieldView;

public class ChartView extends ImageFieldView
{
  /**
   * Bits of flags: first render done, axis update requested, highlight active.
   */
  private static final int FLAG_RENDERED          = 1;
  private static final int FLAG_UPDATE_AXIS       = 1<<1;
  private static final int FLAG_HIGHLIGHT         = 1<<2;
  
  private ChartRenderer renderer = null;
  private Picture picture = null;
  private boolean updateAxisDataBeforeDrawing = false;
  private RenderAnimation animation = null;
  private int     flags = 0;
  private int   highlightX = 0, highlightY = 0;
  private boolean refreshPending = false;
  
  public ChartView(Context context)
  {
    super(context);
    PlatformCompat.getInstance().setSoftwareLayer(this);
  }
  
  public final int getAnimDuration()
  {
    // 300 is reported when no animation object exists.
    return animation != null ? animation.getDuration() : 300;
  }

  public final ChartRenderer getRenderer()
  {
    return renderer;
  }

  public final void allocatePicture()
  {
    this.picture = new Picture();
  }
  
  public final void releasePicture()
  {
    this.picture = null;
  }
  
  public final void setHighlight(int x, int y)
  {
    // Skips the redraw when the same point is already highlighted.
    if ((flags & FLAG_HIGHLIGHT) > 0 && this.highlightX==x && this.highlightY==y)
      return;
    
    this.highlightX = x;
    this.highlightY = y;
    this.flags |= FLAG_HIGHLIGHT;
    invalidate();
  }
  
  public final void clearHighlight()
  {
    if ((flags & FLAG_HIGHLIGHT) == 0)
      return;
    this.flags &= ~FLAG_HIGHLIGHT;
    invalidate();
  }
  
  public final boolean isRendered()
  {
    return (flags & FLAG_RENDERED) == 1;
  }

  public final boolean hasHighlight()
  {
    return (flags & FLAG_HIGHLIGHT) > 0; 
  }
  
  public final void markRefreshPending()
  {
    refreshPending = true;
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    
    if (renderer != null)
    {
      boolean startAnimation = false;
      if (picture == null)
      {
        ChartModel model = renderer.getModel();
        // Axis data is initialised here only when setUpdateAxisDataBeforeDrawing asked for it and
        // it is not yet done; the request is then consumed.
        if (!model.isAxisDataInitialized() && updateAxisDataBeforeDrawing) // on force l'initialisation des axes !
        {
          model.initAxisData();
          updateAxisDataBeforeDrawing = false;
        }
        
        if (this.refreshPending)
          this.refreshPending = false;
        
        picture = new Picture();
        float scale = renderer.getScale();
        try
        {
          // Recording always happens at scale 1, so the cache holds the final chart. The
          // animation's current scale is restored afterwards, even if drawing throws.
          renderer.setScale(1);
          renderer.drawChart(picture.beginRecording(getWidth(), getHeight()), getWidth(), getHeight());
        }
        finally
        {
          renderer.setScale(scale);
        }
        picture.endRecording();
        // After a new recording, animation starts only on the first render or after
        // requestAxisUpdate, and that request is then cleared.
        if (animation != null && !animation.isRunning() && (!isRendered() || (flags & FLAG_UPDATE_AXIS) == FLAG_UPDATE_AXIS))
        {
          startAnimation =  true;
          this.flags &= ~FLAG_UPDATE_AXIS;
        }
      }
      if (animation == null || !animation.isRunning())
      {
        if (!startAnimation)
        {
          picture.draw(canvas);
          
          if ((flags & FLAG_HIGHLIGHT) > 0)
          {
            // tracé en direct
            renderer.drawTooltip(canvas, highlightX, highlightY, renderer.getModel().getOptions());
          }
        }
        else
        {
          // The first render delays the start by 200, later ones by 0; this frame draws directly
          // at the current scale.
          animation.startAfter(!isRendered() ? 200 : 0);
          renderer.drawChart(canvas, getWidth(), getHeight());
        }
      }
      else
        renderer.drawChart(canvas, getWidth(), getHeight());
      flags |= FLAG_RENDERED;
    }
  }

  @Override
  protected void onSizeChanged(int newWidth, int newHeight, int oldw, int oldh)
  {
    super.onSizeChanged(newWidth, newHeight, oldw, oldh);
    
    // Only a real size change invalidates the cache.
    if (picture != null && (newWidth != oldw || newHeight != oldh))
      picture = null;
  }
  
  public final void setAnimDuration(int nDuration)
  {
    if (animation != null)
      animation.setDuration(nDuration);
  }

  public final void setModel(ChartModel model)
  {
    if (renderer != null)
      renderer.release();
    
    ChartRenderer tmpRenderer;
    ChartOptions options =  model.getOptions();
    switch (options.getChartType())
    {
      default:
        Logger.fail3("Type de graphe non supporté.");
        // type inconnu : rendu comme un graphe à axes
      case LINE:
      case AREA:
      case BAR:
      case STACKED_BAR:
        tmpRenderer = new AxisChartRenderer(model);
        break;
      case PIE:
        tmpRenderer = new PieRenderer(model);
        break;
      case DONUT:
        tmpRenderer = new CircleClipper(model);
        break;
      case RADAR:
        tmpRenderer = new RadarChartRenderer(model);
        break;
    } 
    renderer = tmpRenderer;
    
    // The animation object is created once and kept, even if a later model is not animated.
    if (options.isAnimated() && animation == null)
      animation = new RenderAnimation();
  }

  public final void setUpdateAxisDataBeforeDrawing(boolean updateAxisDataBeforeDrawing)
  {
    this.updateAxisDataBeforeDrawing = updateAxisDataBeforeDrawing;
  }
  
  @Override
  public void release()
  {
    ChartRenderer tmpRenderer = renderer;
    if (tmpRenderer != null)
    {
      tmpRenderer.release();
      renderer = null;
    }
    if (animation != null)
      animation.dispose();
  }
  
  public final void requestAxisUpdate(boolean requestUpdate)
  {
    // The flag is set only for true, but the view is invalidated either way.
    if (requestUpdate)
      this.flags |= FLAG_UPDATE_AXIS;
    invalidate();
  }
  
  final class RenderAnimation extends TimedInterpolator
  {
    public RenderAnimation()
    {
      super();
    }

    @Override
    protected boolean onStep(float value)
    {
      // Each step applies the interpolated scale and requests a redraw.
      renderer.setScale(value);
      invalidate();
      return true;
    }

    @Override
    protected final void reset()
    {
      // On reset, the model values are applied and the full scale is restored.
      super.reset();
      if (renderer != null)
      {
        renderer.getModel().applyValues();
        renderer.setScale(1);
        invalidate();
      }
    }

    @Override
    protected final void onStart()
    {
      super.onStart();
      // Without a duration, values are applied at once with no zero-scale start; a model with no
      // series leaves the scale untouched.
      if (!hasDuration())
      {
        renderer.getModel().applyValues();
        return;
      }
      if (renderer.getModel().getSeriesCount() == 0)
        return;
      renderer.setScale(0);
    }
  }
}

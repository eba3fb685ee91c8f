package fr.pcsoft.wdjava.ui.animation;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import app.color.ColorUtils;
import debug.Logger;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.utils.BackgroundTask;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;
import fr.pcsoft.wdjava.ui.activite.ActivityHolder;
import fr.pcsoft.wdjava.ui.activite.WDActivityListener;
import fr.pcsoft.wdjava.ui.champs.ChampWidget;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.SlidingMenuField;
import fr.pcsoft.wdjava.ui.champs.zml.ZmlField;
import fr.pcsoft.wdjava.ui.champs.zr.ZrField;
import fr.pcsoft.wdjava.ui.utils.UiUtils;

import java.util.Arrays;

public class WindowAnimator {

   /**
    * A single empty state set matches every view state, so the one color applies in any state.
    */
   public static ColorStateList createColorStateList( int _pressedColor ) {
      int [][]states = {new int[0]};
      int []colors = {_pressedColor};
      return new ColorStateList(states, colors);
   }
   public static RippleDrawable createRippleDrawable(int _rippleColor, Drawable _content, Drawable _mask) {
	   // Passes the smaller of 200 and the color's alpha to withAlpha, so an alpha of 255 gives
	   // 200 and an alpha of 100 stays 100.
	   int _rippleColor2 = ColorUtils.withAlpha(_rippleColor,Math.min(200,ColorUtils.getAlpha(_rippleColor)));
       return  new RippleDrawable(createColorStateList(_rippleColor2), _content, _mask);
   }

	/**
	 * Turns a transition kind into entry and exit animation kinds. It applies the entry pair to
	 * the activity now and registers a one-shot listener that applies the exit pair when the
	 * activity finishes.
	 */
	public static final void applyActivityTransition( ActivityHolder _ah , int _inType ) {
		int _in = -1;
		int _out = -1;
		// DEFAULT leaves both kinds at -1, so neither the entry override nor the finish listener
		// changes anything.
		switch (_inType) {
			case WindowAnimator.DEFAULT: {
				// rien à faire
			} break;
			case WindowAnimator.SLIDE: {
				_in=SLIDE_LEFT;
				_out=SLIDE_RIGHT;
			} break;
			case WindowAnimator.FLIP: {
				_out=_in=FLIP_HORIZONTAL;				
			} break;
			case WindowAnimator.OVERLAP: {
				_in=WindowAnimator.OVERLAP_UP;
				_out=WindowAnimator.SEPARATE_DOWN;
			} break;
			// An unknown kind reports an assertion and then falls through into the NONE case.
			default: {
				Logger.assertFailed("Type d'animation non reconnu.");
			}
			// un type non reconnu est traité comme NONE
			case WindowAnimator.NONE: {
				boolean _none = true;
				// NONE plays nothing unless the window is maximised and the current context object
				// is a widget that is, or sits inside, a ZrField or ZmlField and is not inside a
				// SlidingMenuField. That case uses the slide pair.
				if(_ah.getFenetre()!=null && _ah.getFenetre().isMaximisee()) {
					// Si on est dans une tâche callback qui est associée à une fenêtre et son champ
					WDObjet _tomyType = WDAppelContexte.getContexte().getMoiMeme();
					if(_tomyType!=null) {
						ChampWidget _cw = _tomyType.checkType( ChampWidget.class);
						if(_cw!=null) {
							_none = (_cw.checkType(ZrField.class)==null && _cw.checkType(ZmlField.class)==null && _cw.getParentOfType(ZrField.class)==null && _cw.getParentOfType(ZmlField.class)==null);
							if(!_none && _cw.getParentOfType(SlidingMenuField.class)!=null) {
								_none = true;
							}
						}
					}
				}
				if(_none) {
					return;
				}
				_in=SLIDE_LEFT;
				_out=SLIDE_RIGHT;
			} break;
		}
		Resources _res = _ah.getActivite().getResources();
		int openAnim = 0;
		int closeAnim = 0;
		// Both resources come from the entry kind; for example, SLIDE gives slide_left_in and
		// slide_left_out. The exit kind is kept for the finish listener.
		if(_in!=-1) {
			openAnim = WindowAnimator.getAnimResId(_res,_in, true);
			closeAnim = WindowAnimator.getAnimResId(_res,_in, false);
		}
		// getIdentifier returns 0 when nothing is found, and the transition is only overridden
		// when an animation was found.
		if(openAnim>0 || closeAnim>0) {
			_ah.getActivite().overridePendingTransition( openAnim, closeAnim);
		}
		final int finishType = _out;
		final ActivityHolder ahf = _ah;
		// The listener is attached only when the holder has a window. It removes itself after
		// running once, even if the override throws.
		if(_ah.getFenetre()!=null) _ah.getFenetre().ajouterEcouteurActivite(new WDActivityListener(){
			@Override
			public void onFinish(Activity _a) {
				try {
					// On gère l'animation de sortie de l'activité
					int _in0 = 0;
					int _out1 = 0;
					Resources _res0 = _a.getResources();
					if( finishType!=-1 ) {
						_in0 = WindowAnimator.getAnimResId(_res0, finishType, true);
						_out1 = WindowAnimator.getAnimResId(_res0, finishType, false);
					}
					if(_in0>0 || _out1>0) {
						_a.overridePendingTransition(_in0, _out1);
					}
				} finally {
					if(ahf!=null && ahf.getFenetre()!=null)
						ahf.getFenetre().supprimerEcouteurActivite(this);					
				}
			}				
		});		
	}
	/**
	 * Public transition kinds for applyActivityTransition. The private numbers below are the
	 * effect ids that getAnimResId maps to resources, and play() passes its type to it unchanged.
	 */
	public static final int NONE = 0x0000;
	public static final int SLIDE = 0x010000;
	public static final int OVERLAP = 0x020000;
	public static final int FLIP = 0x030000;	
	public static final int  DEFAULT = -1;
	private static final int UNSET = -1;

	private static final int FADE = 1;
	private static final int SLIDE_RIGHT = 2;
	private static final int SLIDE_LEFT = 3;
	private static final int SLIDE_UP = 4;
	private static final int SLIDE_DOWN = 5;
	private static final int OVERLAP_RIGHT = 6;
	private static final int OVERLAP_LEFT = 7;
	private static final int OVERLAP_UP = 8;
	private static final int OVERLAP_DOWN = 9;
	private static final int ZOOM_IN = 10;
	private static final int ZOOM_OUT = 11;
	private static final int ROTATE = 12;
	private static final int FLIP_VERTICAL = 13;
	private static final int CUBE = 14;
	private static final int SEPARATE_DOWN = 15;
	private static final int FLIP_HORIZONTAL = 16;

	/**
	 * Overlay prepared by capture() and consumed by play(), which sets it back to null.
	 */
	private static SnapshotSwitcher   activeSwitcher;
	
	/**
	 * Builds the resource name from the kind plus _in or _out and looks it up among the
	 * application package's anim resources. getIdentifier yields 0 when the name is absent. FADE
	 * instead returns the platform's own fade ids.
	 */
	private static final int getAnimResId( Resources _r , int _type , boolean _effectId) {
		String _name = "";
		switch (_type) {
			case SLIDE_RIGHT:
			{
				_name = "slide_right";
			}
			break;
			case SLIDE_LEFT:
			{
				_name = "slide_left";
			}
			break;
			case SLIDE_UP:
			{
				_name = "slide_up";
			}
			break;
			case SEPARATE_DOWN:
			{
				_name = "separate_down";
			}
			break;
			case SLIDE_DOWN:
			{
				_name = "slide_down";
			}
			break;
			case OVERLAP_UP:
			{
				_name = "overlap_up";
			}
			break;
			case OVERLAP_DOWN:
			{
				_name = "overlap_down";
			}
			break;
			case OVERLAP_LEFT:
			{
				_name = "overlap_left";
			}
			break;
			case OVERLAP_RIGHT:
			{
				_name = "overlap_right";
			}
			break;
			case FADE:
			{
				return _effectId?android.R.anim.fade_in:android.R.anim.fade_out;
			}
			case FLIP_HORIZONTAL: {
				_name = "flip_horizontal";
			} break;
			default:
			{
				Logger.assertFailed("Type d'animation non reconnu.");
			}
			break;
		}
		_name += _effectId?"_in":"_out";
		return _r.getIdentifier( _name , "anim" , AppContext.getInstance().getPackageName() );
	}
	/**
	 * Each of the eight corner radii gets half the given size after integer division, so 15 gives
	 * 7.
	 */
	private static Drawable createRoundedDrawable( int _nRadiusInPixels ) {
		float[] outerR = new float[8];
		Arrays.fill(outerR, _nRadiusInPixels /2);		

		RoundRectShape roundShape = new RoundRectShape(outerR, null, null);
		Drawable drawable = new ShapeDrawable(roundShape);
		return drawable;
	}

	/**
	 * Joue l'animation
	 * @param _nType Le type (EffectID) d'animation à jouer.
	 * @param _nDuration La durée de l'animation à jouer en centièmes de seconde.
	 */
	public static final void play( int _nType , int _nDuration ) {
		// Calling this without a prior capture() raises an error.
		if(activeSwitcher==null) {
			WDErreurManager.declencherErreur(Messages.getErrorMessage("#ERR_APPEL_ANIMATION_JOUE", new String[0]));
		}
		try {
			// Converts hundredths of a second to milliseconds, so 25 becomes 250; negative values
			// become 0.
			_nDuration = Math.max( 0 , 10 * _nDuration);
			activeSwitcher.playTransition( _nType , (int)_nDuration , true);
		} finally {
			// The overlay is removed here only if it is still attached and no swap task was
			// started. Otherwise it goes when the out animation ends.
			if( activeSwitcher.getParent()!=null && activeSwitcher.currentAnimation==null ) {
				activeSwitcher.dismiss();
			}
			activeSwitcher=null;
		}
	}

	/**
	 * Prépare une capture d'écran
	 * @param _cw le champ à capturer
	 * @param _nLeft la position gauche de la zone à capturer (en pixel réel)
	 * @param _nTop la position haute de la zone à capturer (en pixel réel)
	 * @param _nWidth la largeur de la zone à capturer (en pixel réel)
	 * @param _nHeight la hauteur de la zone à capturer (en pixel réel)
	 */
	public static final void capture( ChampWidget _cw , int _nLeft , int _nTop , int _nWidth , int _nHeight) {
		// A pending capture raises an error, because only one overlay is held at a time.
		if(activeSwitcher!=null) {
			WDErreurManager.declencherErreur( Messages.getErrorMessage("#ERR_APPEL_ANIMATION_PREPARE", new String[0]));
		}
		Rect _area = new Rect();
		View _cc = null;
		// All four values at -1 select the field's whole main view. Otherwise the rectangle is
		// clamped to the window container; for example, left 50 and width 400 in a 300-wide
		// container give left 50 and right 300.
		if(_nLeft==-1 && _nTop==-1 && _nWidth==-1 && _nHeight==-1) {
			_cc = _cw.getCompPrincipal();
			_area.right = _cc.getWidth();
			_area.bottom = _cc.getHeight();
		} else {
			WDFenetre _wdw = _cw.checkType( WDFenetre.class);
			if(_wdw ==null ) {
				_wdw = (WDFenetre)_cw.getFenetreMere();
			}
			_cc=_wdw.getCompConteneur();
			int _width = _cc.getWidth();
			int _height = _cc.getHeight();
			_area.left = Math.min( Math.max(0,_nLeft), _width);
			_area.top = Math.min( Math.max(0,_nTop), _height);
			_area.right = Math.min(Math.max(0,_area.right=_area.left+_nWidth ), _width);
			_area.bottom = Math.min( Math.max( 0 , _area.bottom=_area.top+_nHeight), _height);
		}
		int [] loc = new int[2];
		// Shifts the area from container coordinates to window coordinates, which the snapshot and
		// the overlay position both use.
		_cc.getLocationInWindow( loc );
		_area.left+=loc[0];
		_area.top+=loc[1];
		_area.right+=loc[0];
		_area.bottom+=loc[1];
		activeSwitcher = new SnapshotSwitcher( ActiviteCourante.getActivite() , _area);
	}

	/**
	 * Overlay view added directly to the window manager over the captured area. It shows the first
	 * snapshot, animates to a second one, and removes itself when the out animation ends.
	 */
	private static final class SnapshotSwitcher extends ImageSwitcher implements ViewSwitcher.ViewFactory, Animation.AnimationListener {

		private Rect               bounds           = new Rect();		
		private BitmapDrawable     fromDrawable     = null;
		private BitmapDrawable     toDrawable       = null;
		private BackgroundTask<Void> currentAnimation = null;
		
		SnapshotSwitcher( Activity _ctx , Rect _area) {
			super(_ctx);
			setFactory(this);
			bounds = _area;
			// On questionne la fênêtre pour l'ajout de cette vue.
			WindowManager.LayoutParams _lp = new WindowManager.LayoutParams();
			// Opaque and not focusable, keeps the screen on, and is placed at the area's top-left
			// with the area's size.
			_lp.format = PixelFormat.OPAQUE;
			_lp.windowAnimations = 0;
			_lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			
			_lp.gravity = Gravity.LEFT | Gravity.TOP;
			_lp.x = bounds.left;
			_lp.y = bounds.top;
			_lp.width = bounds.width();
			_lp.height = bounds.height();
			setLayoutParams(_lp);
			
			Bitmap _bmp = captureSnapshot();
			if(_bmp!=null) {
				fromDrawable = new BitmapDrawable( _ctx.getResources() , _bmp);
				setImageDrawable( null );
				setImageDrawable( fromDrawable );			
			}
			WindowManager _wm = _ctx.getWindowManager();
			if(_wm!=null) {
				_wm.addView( this , _lp);
			}
			UiUtils.refreshUi();
		}
		
		/**
		 * Copies the area out of the decor view's drawing cache. The cache is destroyed first so
		 * it is rebuilt with current content, and the previous cache setting is restored
		 * afterwards. Width and height are trimmed to the cache bitmap; for example, left 100 and
		 * width 500 on a 540-wide bitmap give width 440. An empty area returns null.
		 */
		private Bitmap captureSnapshot() {
			Bitmap _snapshot = null;
			Activity _aa = (Activity)getContext();
			if(_aa!=null) {
				View _container = _aa.getWindow().getDecorView();
				boolean _isEnabled = _container.isDrawingCacheEnabled();
				_container.setDrawingCacheEnabled( true );
				try {
					_container.destroyDrawingCache();
					Bitmap sourceBmp = _container.getDrawingCache();
					int _w = bounds.width();
					int _h = bounds.height();
					if(_w>0 && _h>0) {
						int w = _w;
						int h = _h;					
						if(bounds.left + _w > sourceBmp.getWidth()) {
							w = sourceBmp.getWidth() - bounds.left;
						}
						if(bounds.top + _h > sourceBmp.getHeight()) {
							h = sourceBmp.getHeight() - bounds.top;
						}						
						_snapshot = Bitmap.createBitmap(sourceBmp, bounds.left, bounds.top, w,h);
					}
				} finally {
					_container.setDrawingCacheEnabled( _isEnabled );
				}
			}
			return _snapshot;
		}
		
		/**
		 * Recycles each bitmap not already recycled, then drops the bounds and the task; it runs
		 * when the view leaves the window.
		 */
		private final void releaseBitmaps() {
			if( fromDrawable != null) {
				Bitmap b = fromDrawable.getBitmap();
				if(!b.isRecycled()) {
					b.recycle();
				}
				fromDrawable = null;
			}
			if(toDrawable != null) {
				Bitmap b = toDrawable.getBitmap();
				if(!b.isRecycled()) {
					b.recycle();					
				}
				toDrawable=null;
			}
			bounds = null;
			currentAnimation=null;
		}
		
		/**
		 * Does nothing once the overlay is detached. Both animations get the same duration, and
		 * the out animation carries the listener that dismisses the overlay. The new snapshot is
		 * swapped in through a background task when runAnimation is set, and set directly
		 * otherwise.
		 */
		public final void playTransition( int _nType , int _nDuration , boolean _runAnimation ) {
			if(getParent()==null)
				return;
			Context _ctx = ActiviteCourante.getActivite();
			Resources _res = _ctx.getResources();			
			Animation _anim = null;
			int openAnim = getAnimResId(_res, _nType, true);
			Logger.assertNotEquals(openAnim, 0L, "Animation non trouv\u00e9e.");
			if(openAnim>0) {
				_anim = AnimationUtils.loadAnimation( _ctx , openAnim );
				_anim.setDuration(_nDuration);
				setInAnimation( _anim );
				int closeAnim = getAnimResId(_res, _nType, false);
				Logger.assertNotEquals(closeAnim, 0L, "Animation non trouv\u00e9e.");
				if(closeAnim>0) {
					_anim = AnimationUtils.loadAnimation( _ctx , closeAnim );
					_anim.setDuration(_nDuration);
					
					setOutAnimation( _anim );
					_anim.setAnimationListener( this );
					
					Bitmap _bmp = captureSnapshot();
					if(_bmp!=null) {
						toDrawable = new BitmapDrawable( _res , _bmp);
						if( _runAnimation ) {
							currentAnimation = new BackgroundTask<Void>() {
								@Override
								protected void doWork() {
									setImageDrawable( toDrawable );
								}					
							};
							try {
								currentAnimation.execute();
							} catch (Exception e) {
								Logger.logException( "Erreur exception durant l'animation." , e);
								currentAnimation = null;
							}
						} else
							setImageDrawable( toDrawable );					
					}
				}
			}
		}

		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			releaseBitmaps();
		}
		
		/**
		 * Removing the view from the window manager detaches it, which releases its bitmaps
		 * through onDetachedFromWindow. Any pending swap task is also cancelled.
		 */
		public final void dismiss() {			
			Context ctx = getContext();
			if(ctx!=null && ctx instanceof Activity) {
				ViewManager _vm = ((Activity)ctx).getWindowManager();
				if(_vm!=null)
					_vm.removeView( this );
			}
			if(currentAnimation!=null) {
				currentAnimation.cancel();
			}
		}

		@Override
		public View makeView() {
			// Each switcher child is a centred, full-size ImageView, so the snapshot is shown at
			// its own pixel size.
			ImageView view = new ImageView( ActiviteCourante.getActivite() );
			view.setScaleType(ImageView.ScaleType.CENTER);
			view.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			return view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			dismiss();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
		
	}
	
}

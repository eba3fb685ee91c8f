/*
 * Animates one layout cell's width (layout mode 0) or height (any other mode) from its current
 * view size to a target, resizing the cell each frame, optionally re-adapting the container and
 * reporting a visibility progress.
 */
package fr.pcsoft.wdjava.ui.animation;

import fr.pcsoft.wdjava.ui.champs.layout.WDCellule;
import fr.pcsoft.wdjava.ui.champs.layout.WDChampDisposition;

public class CellSizeAnimator
		extends SizeAnimator {
	private WDCellule				cell;
	private final boolean			animatesVisibility;
	private boolean					adaptOnResize	= false;

	public CellSizeAnimator(WDCellule cellule,int endValue,Runnable endAction,boolean animatesVisibility,int duration) {
		// Layout mode 0 animates the width, any other mode the height
		super(cellule.getCellView(),duration,cellule.getChampDisposition().getLayoutMode() == 0 ? cellule.getCellView()
				.getWidth() : cellule.getCellView().getHeight(),endValue,endAction);
		this.animatesVisibility = animatesVisibility;
		cell = cellule;
	}

	@Override
	protected void applyValue(int animatedValue) {
		final WDChampDisposition champDisposition = cell.getChampDisposition();
		if (champDisposition.getLayoutMode() == 0) {
			cell.setSize(animatedValue,cell.getHeight(),0);
		} else {
			cell.setSize(cell.getWidth(),animatedValue,0);
		}
		// Turned on by requestAdapt and never turned off, so from then on every frame re-adapts
		// the container.
		if (adaptOnResize) {
			champDisposition.adaptSize();
		}
		if (animatesVisibility) {
			// Progress is value over range: shrinking from 200 to 0 gives range 200, so a frame at
			// 50 reports 0.25.
			cell.setAnimationVisibilityProgress(animatedValue * 1f / range);
		}
	}

	public final boolean isAnimatesVisibility() {
		return animatesVisibility;
	}

	public final void requestAdapt() {
		adaptOnResize = true;
	}

	@Override
	public final void release() {
		super.release();
		cell = null;
	}

}

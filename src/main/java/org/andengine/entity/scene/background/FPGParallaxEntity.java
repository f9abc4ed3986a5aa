package org.andengine.entity.scene.background;

import android.annotation.SuppressLint;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.opengl.util.GLState;

@SuppressLint("WrongCall")
public class FPGParallaxEntity extends ParallaxBackground.ParallaxEntity {

	/**
	 * The repeat flags must not be null, because onDraw unboxes them.
	 */
	Boolean mParallaxXRepeat=false;
	Boolean mParallaxYRepeat=false;
	float mParallaxXFactor;
	float mParallaxYFactor;
	
	/** The parallax x float. */
	public float mParalaxX = 0;
	
	/** The parallax y float. */
	public float mParalaxY = 0;
	
	
	final IAreaShape mShape;

	public FPGParallaxEntity(float pParallaxXFactor,float pParallaxYFactor, Boolean pParallaxXRepeat,Boolean pParallaxYRepeat, final IAreaShape pIAreaShape) {
		// The superclass gets only the x factor. The y factor is kept only here.
		super(pParallaxXFactor, pIAreaShape);
		mParallaxXFactor = pParallaxXFactor;
		mParallaxYFactor = pParallaxYFactor;
		
		mParallaxXRepeat = pParallaxXRepeat;
		mParallaxYRepeat = pParallaxYRepeat;
		mShape = pIAreaShape;
		
	}

	public float getmParallaxXFactor() {
		return mParallaxXFactor;
	}

	public Boolean getmParallaxXRepeat() {
		return mParallaxXRepeat;
	}

	public float getmParallaxYFactor() {
		return mParallaxYFactor;
	}

	public Boolean getmParallaxYRepeat() {
		return mParallaxYRepeat;
	}

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera, final float pParallaxValue) {
		pGLState.pushModelViewGLMatrix();
		

		final float centerX = pCamera.getWidth();
		final float centerY = pCamera.getHeight();

		final float shapeWidthScaled = this.mShape.getWidthScaled();
		final float shapeHeightScaled = this.mShape.getHeightScaled();

		
		// The offset wraps into one tile. Factor 0.5, value 250 and width 100 give 125 % 100 = 25,
		// which the loop below turns into -75.
		float baseOffsetX =  mParallaxXFactor*pParallaxValue % shapeWidthScaled;		
		float baseOffsetY =  mParallaxYFactor*pParallaxValue % shapeHeightScaled;
		
		// Java % keeps the sign of the dividend, so only positive remainders are shifted. Both
		// offsets end up in (-size, 0], so the first tile covers the edge.
		while(baseOffsetX > 0){
			baseOffsetX -= shapeWidthScaled;
		}
		while(baseOffsetY >0){
			baseOffsetY -= shapeHeightScaled;
		}
		
		// This moves to the first tile's corner. If neither repeat flag is set, the shape is drawn
		// once there.
		pGLState.translateModelViewGLMatrixf(baseOffsetX, baseOffsetY, 0);
		
		// Each repeat mode draws the shape at least once
		if(mParallaxXRepeat && mParallaxYRepeat){
			float x =baseOffsetX;
			float y;
			do{
				y =baseOffsetY;
				do{
					this.mShape.onDraw(pGLState, pCamera);

					pGLState.translateModelViewGLMatrixf(0, shapeHeightScaled, 0);
					y = y + shapeHeightScaled;
				} while(y < centerY);
				// Undoes this column's vertical travel, so the next column also starts at
				// baseOffsetY.
				pGLState.translateModelViewGLMatrixf(0, -(y-baseOffsetY), 0);
				pGLState.translateModelViewGLMatrixf(shapeWidthScaled, 0, 0);
				x = x + shapeWidthScaled;
			} while(x < centerX);
		} else if (mParallaxXRepeat){
			float x =baseOffsetX;
			do{
				this.mShape.onDraw(pGLState, pCamera);
				pGLState.translateModelViewGLMatrixf(shapeWidthScaled, 0, 0);
				
				x = x + shapeWidthScaled;
			} while(x < centerX);
		} else if (mParallaxYRepeat){
			float y =baseOffsetY;
			do{
				this.mShape.onDraw(pGLState, pCamera);
				pGLState.translateModelViewGLMatrixf(0, shapeHeightScaled, 0);
				
				y = y + shapeHeightScaled;
			} while(y < centerY);
		} else {
			this.mShape.onDraw(pGLState, pCamera);
		}

		// Balances the push, so these translations do not carry over to later drawing.
		pGLState.popModelViewGLMatrix();
	}

	public void setmParallaxXFactor(float pParallaxXFactor) {
		this.mParallaxXFactor = pParallaxXFactor;
	}

	public void setmParallaxXRepeat(Boolean pParallaxXRepeat) {
		this.mParallaxXRepeat = pParallaxXRepeat;
	}

	public void setmParallaxYFactor(float pParallaxYFactor) {
		this.mParallaxYFactor = pParallaxYFactor;
	}

	public void setmParallaxYRepeat(Boolean pParallaxYRepeat) {
		this.mParallaxYRepeat = pParallaxYRepeat;
	}
}

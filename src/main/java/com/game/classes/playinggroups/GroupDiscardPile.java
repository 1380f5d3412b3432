/*
 * Draws the discard pile's slot: a background sized to a scaled card, a pulsing border that starts
 * hidden, and a group that holds highlight glow built on demand. isOnArea tells whether a dropped
 * point lands on the pile, and is true only while enableDrop is true. showBorder and hideBorder
 * toggle the border, and hideBorder does nothing while isHighlight is set.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Assets;
import com.game.Config;
import com.game.classes.DiscardPile;

import core.classes.GUI;

public class GroupDiscardPile extends Group{
	public Image imgBackground,imgBorder;
	public Vector2 position;
	public Float cardScale;
	public DiscardPile discardPile;
	public Boolean isHighlight,enableDrop;
	public Group groupHighlight;

	public GroupDiscardPile(Vector2 position , float cardScale ){
		this.enableDrop = true;
		this.isHighlight = false;
		this.position = position;
		this.cardScale = cardScale;
		this.discardPile = new DiscardPile();
		this.imgBackground = GUI.createImage(Assets.common.findRegion("discardPileBackground") , Config.CARD_SIZE.x * cardScale * 1.07f  , Config.CARD_SIZE.y * cardScale * 1.05f );
		this.addActor(imgBackground);

		// Unlike the background, the border size ignores cardScale.
		this.imgBorder = GUI.createImage(Assets.card.findRegion("border2"),Config.CARD_SIZE.x * 1.33f , Config.CARD_SIZE.y * 1.23f);
		this.imgBorder.addAction(Actions.forever(
				Actions.sequence(
						Actions.alpha(0.8f, 1.0f),
						Actions.alpha(1.0f, 1.0f))
		));
		this.addActor(imgBorder);
		this.imgBorder.setVisible(false);

		this.groupHighlight = new Group();
		this.addActor(groupHighlight);
	}

	public boolean isOnArea(float x, float y){
		// Fixed half-extents of 40 and 50 give an 80 by 100 target around position, whatever
		// cardScale is.
		return Math.abs(position.x - x) <= 40 && Math.abs(position.y - y) <= 50 && enableDrop ;
	}

	public void highlight(){
		// The guard keeps repeated calls from stacking more glow layers; unhighlight empties the
		// group so the next call rebuilds them.
		if(!groupHighlight.hasChildren()){
			Image imageHighlight1 = GUI.createImage(Assets.play.findRegion("cardHighlight1") , Config.CARD_SIZE.x *cardScale*1.25f , Config.CARD_SIZE.y * cardScale*1.15f);
			groupHighlight.addActor(imageHighlight1);

			Image imageHighlight2 = GUI.createImage(Assets.play.findRegion("cardHighlight2") , Config.CARD_SIZE.x *cardScale*1.25f, Config.CARD_SIZE.y * cardScale*1.15f);
			groupHighlight.addActor(imageHighlight2);

			// A zero-duration alpha action sets 50% at once. The loops then pulse alpha between
			// 0.3 and 0.8 each second and scale to 1.05 and back each half second.
			imageHighlight1.addAction(Actions.alpha(0.5f));
			imageHighlight1.addAction(Actions.parallel(
					Actions.forever(Actions.sequence(
							Actions.alpha(0.3f, 1.0f),
							Actions.alpha(0.8f, 1.0f))),
					Actions.forever(Actions.sequence(
							Actions.scaleTo(1.05f, 1.05f, 0.5f),
							Actions.scaleTo(1f, 1f, 0.5f))))
			);

			imageHighlight2.addAction(Actions.alpha(0.5f));
			// The second layer cycles slower and grows larger, so the two glows drift apart.
			imageHighlight2.addAction(Actions.parallel(
					Actions.forever(Actions.sequence(
							Actions.alpha(0.2f, 1.0f),
							Actions.alpha(0.7f, 1.0f))),
					Actions.forever(Actions.sequence(
							Actions.scaleTo(1.1f, 1.1f, 1.0f),
							Actions.scaleTo(1f, 1f, 1.0f))))
			);
		}
	}

	public void unhighlight(){
		groupHighlight.clear();
	}

	public void showBorder(){
		this.imgBorder.setVisible(true);
		// Clearing the flag means a following hideBorder hides the border again, unless
		// isHighlight is set true in between.
		isHighlight = false;
	}

	public void hideBorder(){
		if(!isHighlight){
			this.imgBorder.setVisible(false);
		}
	}
}

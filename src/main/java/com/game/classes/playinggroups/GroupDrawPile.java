/*
 * Draws the draw pile's slot with the same layers as the discard pile: a background sized to a
 * scaled card, a border that pulses but starts hidden, and a group for glow images. highlight
 * builds two pulsing glow layers once and unhighlight removes them, so the pair can be called
 * repeatedly.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Assets;
import com.game.Config;
import com.game.classes.DrawPile;

import core.classes.GUI;

public class GroupDrawPile extends Group{
	public Image imgBackground,imgBorder;
	public Vector2 position;
	public Float cardScale;
	public DrawPile drawPile;
	public Group groupHighlight;

	public GroupDrawPile(Vector2 position , float cardScale ){
		this.position = position;
		this.cardScale = cardScale;
		this.drawPile = new DrawPile();
		this.imgBackground = GUI.createImage(Assets.common.findRegion("discardPileBackground") , Config.CARD_SIZE.x * cardScale * 1.07f  , Config.CARD_SIZE.y * cardScale * 1.05f );
		this.addActor(imgBackground);

		// The border size uses the raw card size, not cardScale. Its endless fade between 0.8 and
		// 1.0 keeps running while the border is hidden.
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

	public void highlight(){
		// Builds glows only when the group is empty, so a second call without unhighlight changes
		// nothing.
		if(!groupHighlight.hasChildren()){
			Image imageHighlight1 = GUI.createImage(Assets.play.findRegion("cardHighlight1") , Config.CARD_SIZE.x *cardScale*1.25f , Config.CARD_SIZE.y * cardScale*1.15f);
			groupHighlight.addActor(imageHighlight1);

			Image imageHighlight2 = GUI.createImage(Assets.play.findRegion("cardHighlight2") , Config.CARD_SIZE.x *cardScale*1.25f, Config.CARD_SIZE.y * cardScale*1.15f);
			groupHighlight.addActor(imageHighlight2);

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
		// Clearing removes the images together with their looping actions.
		groupHighlight.clear();
	}
}

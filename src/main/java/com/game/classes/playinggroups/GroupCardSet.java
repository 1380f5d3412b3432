/*
 * Lays out one player's hand around a fixed position. For the main player the cards sit over a
 * background box, become draggable and are kept sorted as they arrive, and sortUI fans them out in
 * a row. For other players every card is stacked at the position, with a remaining-count box and
 * label drawn above the stack. sortUI staggers the card animations, then after the longest delay
 * refreshes the count and runs the caller's callback.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.classes.Card;
import com.game.classes.CardSet;
import com.game.classes.CardsSort;

import core.classes.GUI;

import java.util.List;

public class GroupCardSet extends Group {
	public Image imgBackground, imgBorder, imgCardSetRemainBox, imgCardSetBox;
	public CardSet cardSet;
	public Label labelCardRemain;
	public Vector2 size;
	public Vector2 position;
	public Float cardScale;
	public Boolean isMainPlayer;

	public GroupCardSet( Vector2 position , float cardScale , boolean isMainPlayer ){
		this.position =  position ;
		this.cardScale = cardScale;
		this.isMainPlayer = isMainPlayer;
		// Area used by isOnArea and by the spacing cap: 90% of screen width by 1.15 card heights.
		this.size = new Vector2( Config.WIDTH * 0.9f , Config.CARD_SIZE.y * 1.15f );
		this.cardSet = new CardSet();

		if(isMainPlayer){
			imgBackground = GUI.createImage(Assets.play.findRegion("mainPlayerBox") , size.x , size.y);
			addActor(imgBackground);
		}

		else{

			imgCardSetBox = GUI.createImage(Assets.common.findRegion("discardPileBackground") , Config.CARD_SIZE.x * cardScale * 1.25f , Config.CARD_SIZE.y * cardScale * 1.2f  );

			imgCardSetRemainBox = GUI.createImage(Assets.common.findRegion("cardBackNumber"));
			// The count box and label are centered on the stack but not added to this group;
			// addCardRemainBoxToScreen places them later.
			imgCardSetRemainBox.setPosition(position.x , position.y , Align.center);

			labelCardRemain = GUI.createLabel(Assets.font,String.valueOf(cardSet.getSize()),Config.COLOR_BLUE , 0.3f  );
			labelCardRemain.setPosition(position.x,position.y,Align.center);
		}
	}

	/**
	 * Adds the box and label to the first card's grandparent. libGDX's addActor first detaches an
	 * actor from its old parent, so a repeat call moves them to the top of the draw order, over
	 * the stacked cards. An empty hand or any missing link leaves them where they are.
	 */
	public void addCardRemainBoxToScreen(){
		
		if(cardSet.getSize() > 0 ){
			Card card = cardSet.getCard(0);
			if(card != null){
				Group group = card.getParent(); //group containing card 
				if(group != null){
					Group activeGroup =group.getParent(); //active group
					if(activeGroup != null){
						activeGroup.addActor(imgCardSetRemainBox);
						activeGroup.addActor(labelCardRemain);
					}
				}
			}
		}
	}

	public void sortUI( Runnable callbackOnFinishSort) {
		float delay = 0.0f;
		int numberOfCardNeedMove = 0;

		// Cards in CARD_STATE_INIT or CARD_STATE_DISTRIBUTE are the ones still animating into the
		// hand; each adds to the stagger delay.
		for (Card card:cardSet.getCards()){
			if(card.state == Config.CARD_STATE_DISTRIBUTE || card.state == Config.CARD_STATE_INIT)
				numberOfCardNeedMove++;
		}

		if(isMainPlayer){
			float space = calculateSpaceBetweenCards();
			for(int i = 0 ; i < cardSet.getSize() ; i++){
				// Centers the row on position.x: with 4 cards the offsets are -1.5, -0.5, 0.5 and
				// 1.5; with 3 they are -1, 0 and 1.
				float offset = i - cardSet.getSize() / 2.0f + 0.5f;
				float x = position.x + offset * space;
				float y = position.y;

				if(cardSet.getCard(i).state == Config.CARD_STATE_INIT || cardSet.getCard(i).state == Config.CARD_STATE_DISTRIBUTE){
					// Delays count down along the row: with 3 moving cards they get 0.3, 0.2 and
					// 0.1 s, and delay keeps the largest, 0.3.
					float cardDelay = numberOfCardNeedMove * 0.1f;
					delay = Math.max(delay, cardDelay);
					numberOfCardNeedMove =  numberOfCardNeedMove - 1;
					cardSet.getCard(i).mainPlayerSortUI(x, y , 0, cardDelay);
				}
				else
					cardSet.getCard(i).mainPlayerSortUI(x, y , 0, 0);

			}
		}
		else{
			// Reset so the count from the first loop does not carry into these delays.
			numberOfCardNeedMove = 0;
			for(int i = 0 ; i < cardSet.getSize() ; i++){
				float x = position.x ;
				float y = position.y ;

				// Here the count only goes up, so later CARD_STATE_INIT cards wait longer. Cards in
				// other states reuse the last delay reached.
				if(cardSet.getCard(i).state == Config.CARD_STATE_INIT){
					numberOfCardNeedMove ++ ;
					delay = numberOfCardNeedMove * 0.1f;
				}
				cardSet.getCard(i).sortUI(x , y , 0,  delay);
			}
			addCardRemainBoxToScreen();
		}

		Runnable callback = (callbackOnFinishSort == null)? new Runnable() {
			@Override
			public void run() {
			}
		} : callbackOnFinishSort ;

		// Waits for the longest delay plus 0.3 s before updating the count and running the
		// callback; a null callback becomes a no-op.
		this.addAction(Actions.sequence(
			Actions.delay(delay + Config.ANIMATION_SORT_CARD_DURATION + 0.05f),
			Actions.run(new Runnable() {
				@Override
				public void run() {
					updateLabelCardRemain();
				}
			}),
			Actions.run(callback))
		);
	}

	/**
	 * The row is estimated at half a card width per card, which is also the normal spacing; past
	 * 85% of the box width, the spacing is squeezed to fit. If cards were 100 wide and the cap
	 * 680, 10 cards give 500 and spacing 50, while 20 cards give 1000 and spacing 34. An empty
	 * hand returns the normal spacing, so there is no division by zero.
	 */
	public float calculateSpaceBetweenCards(){
		float normalSpace = Config.CARD_SIZE.x;
		float cardSetWidth = cardSet.getSize() * normalSpace / 2.0f;
		float cardSetMaxWidth = size.x * 0.85f;

		if(cardSetWidth <= cardSetMaxWidth)
			return normalSpace/2;
		return cardSetMaxWidth / cardSet.getSize();
	}

	/**
	 * Only updates data and scale; nothing moves until sortUI runs. For the main player the whole
	 * list is re-sorted by sortType on every add.
	 */
	public void addCard(Card card){
		card.scale = this.cardScale;
		cardSet.addCard(card);
		if(isMainPlayer){
			card.enableDrag();
			CardsSort.sortCards(cardSet.cards ,  cardSet.sortType);
		}
		else
			updateLabelCardRemain();
	}

	public void removeCards(List<Card> cards) {
		cardSet.removeCards(cards);
		updateLabelCardRemain();
	}

	public void addCards(List<Card> cards){
		for (Card card:cards)
			addCard(card);
	}

	public boolean isOnArea(float x, float y){
		return  Math.abs(position.x - x) <= size.x / 2  && Math.abs(position.y - y) <= size.y / 2 ;
	}

	public void updateLabelCardRemain(){
		// The main player never creates this label, hence the null check.
		if(labelCardRemain != null)
			labelCardRemain.setText(String.valueOf(cardSet.getSize()));
	}

	public void sortCards() {
		cardSet.sortCards();
		sortUI(null);
	}
}

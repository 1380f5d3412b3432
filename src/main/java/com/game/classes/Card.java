/*
 * Shows one card as a stack of highlight, front face, value label and back image, where the back
 * image laid over everything makes the card face down. The drag listener is attached only while
 * drag is enabled, and a finished drag is handed to BaseHandler.instance.onCardDrop with stage
 * coordinates. Moves are animations that cancel one another, and they step state from INIT through
 * DISTRIBUTE to PLAYING, with DRAGGING set while the card is held.
 */
package com.game.classes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;

import core.classes.GUI;

/**
 * One card on the table. Its actor is CARD_SIZE large with a centred origin; scale gives its
 * drawn size. It lives in a group placed at the stage origin, so its position is in stage
 * coordinates.
 */
public class Card extends Group {
    /**
     * The card's color indexes this array to build the front region's name, so numbered cards need
     * a color within its four entries.
     */
    public static final String[] COLOR_NAMES = {"red", "green", "purple", "yellow"};

    public int value;
    public int color;
    public int state;
    /**
     * The target scale that moveTo animates to, which can differ from the actor's current scale
     * while a move runs.
     */
    public float scale;
    public boolean isDraggable;
    public boolean isHighlight;
    /**
     * The last CardPile that added the card; removing the card from that pile does not clear it.
     */
    public CardPile pile;

    public Image imgFront, imgBack, imgHighlight;
    public Label labelValue;
    public DragListener dragListener;

    public Card(int value, int color) {
        this.value = value;
        this.color = color;
        this.state = Config.CARD_STATE_INIT;
        this.scale = Config.CARD_SCALE_NORMAL;
        setSize(Config.CARD_SIZE.x, Config.CARD_SIZE.y);
        setOrigin(Align.center);
        initUI();
        initDrag();
    }

    public void initUI() {
        // Ten percent wider and eight percent taller than the card, and added first, so it shows
        // as a rim behind the front.
        imgHighlight = GUI.createImage(Assets.card.findRegion("highlight"), getWidth() * 1.1f, getHeight() * 1.08f);
        imgHighlight.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        imgHighlight.setVisible(false);
        addActor(imgHighlight);

        // Skips and wilds use one region whatever their color; a numbered card joins its color
        // name and value, for example "green" and 7 give "green7".
        String region = value == Config.SKIP_VALUE ? "skip" : value == Config.WILD_VALUE ? "wild" : COLOR_NAMES[color] + value;
        imgFront = GUI.createImage(Assets.card.findRegion(region), getWidth(), getHeight());
        imgFront.setPosition(0, 0);
        addActor(imgFront);

        // Skip and wild show a word, which is why values above TOTAL_NUMBER get the smaller 0.26
        // font scale below.
        String text = value == Config.SKIP_VALUE ? "Skip" : value == Config.WILD_VALUE ? "Wild" : String.valueOf(value);
        // In the left quarter, which stays in sight when the hand overlaps its cards by half.
        labelValue = GUI.createLabel(Assets.font, text, Config.COLOR_WHITE, value > Config.TOTAL_NUMBER ? 0.26f : 0.5f);
        labelValue.setPosition(getWidth() * 0.22f, getHeight() * 0.82f, Align.center);
        addActor(labelValue);

        // Added last so that, when visible, it covers the highlight, the front and the label
        // together.
        imgBack = GUI.createImage(Assets.backCard.findRegion("backCard"), getWidth(), getHeight());
        imgBack.setPosition(0, 0);
        addActor(imgBack);
        setFaceUp(false);
    }

    public void initDrag() {
        dragListener = new DragListener() {
            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                state = Config.CARD_STATE_DRAGGING;
                // Stops any running move so the animation does not fight the pointer.
                clearActions();
                toFront();
                // A held card shows at normal size whatever scale it had on a pile or in a hand.
                setScale(Config.CARD_SCALE_NORMAL);
                if (BaseHandler.instance != null)
                    BaseHandler.instance.onCardDragStart(Card.this);
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                // Stage coordinates are used as the position directly, which relies on the parent
                // sitting at the stage origin.
                setPosition(event.getStageX(), event.getStageY(), Align.center);
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                // The state returns to PLAYING before the handler decides where the card goes.
                state = Config.CARD_STATE_PLAYING;
                if (BaseHandler.instance != null)
                    BaseHandler.instance.onCardDrop(Card.this, event.getStageX(), event.getStageY());
            }
        };
        // A drag begins only once the pointer leaves a 4-unit square, so a small jitter stays a
        // tap.
        dragListener.setTapSquareSize(4);
        // Cards ignore touches until enableDrag is called.
        setTouchable(Touchable.disabled);
    }

    /**
     * Takes a CardPile, not a Group, so it overloads the actor's setParent rather than replacing
     * it.
     */
    public void setParent(CardPile pile) {
        this.pile = pile;
    }

    public void setFaceUp(boolean faceUp) {
        imgBack.setVisible(!faceUp);
    }

    public void enableDrag() {
        // The flag keeps the listener from being added twice, while touchability is turned on
        // again either way.
        if (!isDraggable) {
            isDraggable = true;
            addListener(dragListener);
        }
        setTouchable(Touchable.enabled);
    }

    public void disableDrag() {
        isDraggable = false;
        removeListener(dragListener);
        setTouchable(Touchable.disabled);
    }

    public void highlight() {
        isHighlight = true;
        imgHighlight.setVisible(true);
    }

    public void unhighlight() {
        isHighlight = false;
        imgHighlight.setVisible(false);
    }

    public boolean isWild() {
        return value == Config.WILD_VALUE;
    }

    public boolean isSkip() {
        return value == Config.SKIP_VALUE;
    }

    /**
     * Moves the card face down onto a bot's stacked hand.
     */
    public void sortUI(float x, float y, float rotation, float delay) {
        moveTo(x, y, rotation, delay, false);
    }

    public void mainPlayerSortUI(float x, float y, float rotation, float delay) {
        moveTo(x, y, rotation, delay, true);
    }

    public void sortPhaseSetUI(float x, float y) {
        moveTo(x, y, 0, 0, true);
    }

    public void moveTo(float x, float y, float rotation, float delay, final boolean faceUp) {
        // Clearing earlier actions means the last move requested wins.
        clearActions();
        toFront();
        // Only a card's first move after INIT marks it as distributing.
        if (state == Config.CARD_STATE_INIT)
            state = Config.CARD_STATE_DISTRIBUTE;
        addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The face turns after the delay and before the slide, so a card stays as
                        // it was until its move starts.
                        setFaceUp(faceUp);
                    }
                }),
                Actions.parallel(
                        Actions.moveToAligned(x, y, Align.center, Config.ANIMATION_SORT_CARD_DURATION),
                        Actions.scaleTo(scale, scale, Config.ANIMATION_SORT_CARD_DURATION),
                        Actions.rotateTo(rotation, Config.ANIMATION_SORT_CARD_DURATION)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The card counts as PLAYING only once the move, scale and rotation have
                        // all finished.
                        state = Config.CARD_STATE_PLAYING;
                    }
                })));
    }
}

/*
 * Dialog that offers the player a plain start, or a rewarded ad in exchange for magic cards, and
 * shows skip and wild card images. Whatever callbackOnHided holds when the hide animation ends
 * decides the outcome. By default it fires the play-without event; a finished ad swaps it for the
 * get-magic-cards event before hiding. An ad failure or an exception only shows an alert and
 * leaves the dialog open. hide is overridden to fade the box and slide it up before running the
 * callback and removing the dialog.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupDialog;
import com.game.screens.PlayingScreen;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

public class GroupGetMoreMagicCards extends GroupDialog {
    public PlayingScreen screen ;
    public Group btnGetMagicCards , btnPlay;
    public Label labelMoney ;

    public GroupGetMoreMagicCards(PlayingScreen screen){
        this.screen = screen;

        //Init
        initContent();
        initListeners();
    }

    @Override
    public void initContent(){
        labelTitle.setText(Util.getTextLocale("gameTitle"));

        Label label = GUI.createLabel(Assets.font,Util.getTextLocale("getItemsDescription"),Color.WHITE,0.45f);
        label.setPosition(0,75,Align.center);
        container.addActor(label);

        btnPlay = GUI.createButton(
                Assets.common.findRegion("btnGreen"),
                Util.getTextLocale("btnPlay"),
                Config.BTN_SIZE.x,
                Config.BTN_SIZE.y,
                Assets.font,
                0.45f);
        btnPlay.setPosition(-140,-SIZE.y/2 - Config.BTN_SIZE.y/2 - 10,Align.center);
        container.addActor(btnPlay);

        btnGetMagicCards = GUI.createButton(
                Assets.common.findRegion("btnBlue"),
                Util.getTextLocale("getItems"),
                Config.BTN_SIZE.x,
                Config.BTN_SIZE.y,
                Assets.font,
                0.45f);
        btnGetMagicCards.setPosition(140,-SIZE.y/2 - Config.BTN_SIZE.y/2 - 10,Align.center);
        container.addActor(btnGetMagicCards);

        Image imgVideo = GUI.createImage(Assets.common.findRegion("btnVideo"));
        // The video icon is a child of the button, so it moves and fades with it.
        imgVideo.setPosition(Config.BTN_SIZE.x/2 - imgVideo.getWidth() * 0.35F, Config.BTN_SIZE.y/2, Align.center);
        btnGetMagicCards.addActor(imgVideo);

        Image skipCard = GUI.createImage(Assets.card.findRegion("skip"),Config.CARD_SIZE.x,Config.CARD_SIZE.y);
        // The two cards sit 100 units either side of a plus sign, a quarter of the dialog height
        // below center.
        skipCard.setPosition(-100,-SIZE.y/4,Align.center);
        container.addActor(skipCard);

        Label labelAdd = GUI.createLabel(Assets.font,"+",Config.COLOR_WHITE);
        labelAdd.setPosition(0,-SIZE.y/4,Align.center);
        container.addActor(labelAdd);

        Image wildCard = GUI.createImage(Assets.card.findRegion("wild"),Config.CARD_SIZE.x,Config.CARD_SIZE.y);
        wildCard.setPosition(100,-SIZE.y/4,Align.center);
        container.addActor(wildCard);
    }

    @Override
    public void initListeners(){
        // Default outcome, which btnPlay's hide leads to.
        callbackOnHided = new Runnable() {
            @Override
            public void run() {
                screen.firePlayWithoutMagicCardsEvent();
            }
        };

        Events.touch(btnPlay, new RunnableAction(){
            @Override
            public void run() {
                hide();
            }
        });

        Events.touch(btnGetMagicCards, new RunnableAction(){
            @Override
            public void run() {
                // Exceptions thrown while starting the ad, including a NullPointerException from a
                // null controller, show a separate message; the ad's own failure runs the second
                // runnable instead.
                try {
                    PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() {
                        @Override
                        public void run() {
                            PlatformProxy.getInstance().analyticsController.trackCustomEvent("get_magic_cards");
                            // Swapped before hide because the callback is read only when the hide
                            // animation finishes.
                            callbackOnHided = new Runnable() {
                                @Override
                                public void run() {
                                    screen.fireGetMagicCardsEvent();
                                }
                            };
                            hide();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            // The callback and the dialog are left as they were, so the player can
                            // still press Play.
                            screen.alert(Util.locale.get("adFailMessage"));
                        }
                    });
                }catch (Exception e){
                    screen.alert(Util.locale.get("adCanNotLoadMessage"));
                }
            }
        });
    }

    @Override
    public void hide(){
        // Inside the anonymous action, this refers to the action, so the dialog is captured here
        // for remove().
        GroupGetMoreMagicCards groupGetMoreMagicCards = this ;

        backgroundOpacity.addAction(Actions.alpha(0,0.3f, Interpolation.sine));
        container.addAction(Actions.alpha(0,0.3f,Interpolation.sine));
        // The fade and the slide both take 0.3 s. The sequence runs the callback only after the
        // move ends, then detaches the dialog from its parent.
        container.addAction( Actions.sequence(
                Actions.moveToAligned(Config.CENTER.x,Config.CENTER.y + 300,Align.center,0.3f,Interpolation.fastSlow),
                new RunnableAction(){
                    @Override
                    public void run() {
                        callbackOnHided.run();
                        groupGetMoreMagicCards.remove();
                    }
                }
            )
        );
    }
}

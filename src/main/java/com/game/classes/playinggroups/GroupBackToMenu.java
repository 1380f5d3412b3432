/*
 * Modal confirm dialog shown when leaving a match: it builds a warning text, a yellow amount label
 * and two buttons, then wires them. Quit charges the money field against the wallet and asks the
 * screen to end the game. Continue hides the dialog, and the hide callback clears
 * PlayingData.isPause. Content must be built before listeners, because the listeners attach to the
 * buttons that initContent creates.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupDialog;
import com.game.data.GameData;
import com.game.screens.PlayingScreen;

import core.classes.GUI;
import core.classes.Util;

public class GroupBackToMenu extends GroupDialog {
    public PlayingScreen screen;
    public Group btnContinue,btnQuit;
    public double money ;
    public Label labelMoney ;

    public GroupBackToMenu(PlayingScreen screen) {
        this.screen = screen;
        money = 0 ;

        //Init content and listeners
        initContent();
        initListeners();
    }

    @Override
    public void initContent() {
        labelTitle.setText(Util.getTextLocale("back"));

        Label label = GUI.createLabel(
                Assets.font,
                Util.locale.get("quitAlert"),
                Color.WHITE,
                0.5f);
        label.setPosition(0, 75, Align.center);
        container.addActor(label);

        // The shown amount is twice the bet, read once when the dialog is built and prefixed with
        // a minus sign; a later change to betMoney shows only if updateLabelMoney is called.
        labelMoney = GUI.createLabel(
                Assets.font,
                String.format("-%s",Util.convertMoneyToShortString(PlayingData.betMoney * 2.0)),
                Config.COLOR_YELLOW,
                0.8f);
        labelMoney.setPosition(0, -50, Align.center);
        container.addActor(labelMoney);


        btnQuit =  GUI.createButton(
                Assets.common.findRegion("btnRed"),
                Util.locale.get("quit"),
                Config.BTN_SIZE.x,
                Config.BTN_SIZE.y,
                Assets.font,
                0.45f);
        // Both buttons share one y: centered half a button height plus 10 units below -SIZE.y/2,
        // so their top edges sit 10 units under that line, at x = -140 and +140.
        btnQuit.setPosition(-140, - SIZE.y/2 - Config.BTN_SIZE.y/2 - 10, Align.center);
        container.addActor(btnQuit);

        btnContinue =  GUI.createButton(
                Assets.common.findRegion("btnGreen"),
                Util.locale.get("continuePlay"),
                Config.BTN_SIZE.x,
                Config.BTN_SIZE.y,
                Assets.font,
                0.45f);
        btnContinue.setPosition(140, - SIZE.y/2 - Config.BTN_SIZE.y/2 - 10, Align.center);
        container.addActor(btnContinue);
    }

    @Override
    public void initListeners(){
        this.callbackOnHided = new Runnable() {
            @Override
            public void run() {
                PlayingData.isPause = false;
            }
        };

        Events.touch(btnQuit, new RunnableAction(){
            @Override
            public void run() {
                // Passes the negated money field. The constructor sets it to 0, so unless a caller
                // assigns it, the wallet change here is zero.
                GameData.getInstance().userData.changeWallet(- money) ;
                screen.fireQuitGameEvent();
            }
        });

        Events.touch(btnContinue, new RunnableAction(){
            @Override
            public void run() {
                hide();
            }
        });
    }

    public void updateLabelMoney(double money) {
        // Sets only the label text, with no minus sign; the amount charged on quit still comes
        // from the money field.
        labelMoney.setText(Util.convertMoneyToShortString(money));
    }
}

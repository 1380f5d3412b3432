/*
 * Pause-menu dialog for the playing screen: the base sound toggles and close button, plus four
 * buttons in a 2x2 grid. Every button goes through hideThen, which stores a follow-up in action
 * and hides. The single hide callback set in initListeners then clears PlayingData.isPause when no
 * follow-up is pending, or runs the pending one and clears it. Of the four follow-ups, only the
 * shop clears the pause itself.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupSettingsBase;
import com.game.screens.PlayingScreen;

import core.classes.GUI;
import core.classes.Util;

/**
 * In-game settings: the sound toggles, then score rules, redistribute, shop and quit. Each button
 * hides the dialog first and acts once it is hidden.
 */
public class GroupSettings extends GroupSettingsBase {
    public PlayingScreen screen;
    public Group btnScoreRule, btnRedistribute, btnShop, btnQuit;
    // What the next hide runs; null (the close button) resumes play.
    Runnable action;

    public GroupSettings(PlayingScreen screen) {
        this.screen = screen;

        initContent();
        initListeners();
    }

    @Override
    public void initContent() {
        labelTitle.setText(Util.getTextLocale("settings"));
        // The box grows 100 downwards to hold two rows of buttons under the toggles.
        imgDialog.setDrawable(new TextureRegionDrawable(Assets.dialogLong));
        imgDialog.setSize(SIZE.x, SIZE.y + 100);
        imgDialog.setPosition(0, SIZE.y / 2, Align.top);

        initToggles();
        initBtnClose();

        // Button rows at y -85 and -195, columns at x -140 and 140, all inside the lengthened box.
        btnScoreRule = addButton("btnBlue", "scoreRule", -140, -85);
        btnRedistribute = addButton("btnBlue", "redistribute", 140, -85);
        btnShop = addButton("btnGreen", "shop", -140, -195);
        btnQuit = addButton("btnRed", "quit", 140, -195);
    }

    /**
     * Creates a localized button at text scale 0.4, centers it at (x, y) in the container and
     * returns it.
     */
    Group addButton(String region, String textKey, float x, float y) {
        Group btn = GUI.createButton(Assets.common.findRegion(region), Util.getTextLocale(textKey), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.4f);
        btn.setPosition(x, y, Align.center);
        container.addActor(btn);
        return btn;
    }

    @Override
    public void initListeners() {
        // Set once for the dialog's lifetime; the buttons never replace it, they only fill action.
        callbackOnHided = new Runnable() {
            @Override
            public void run() {
                if (action == null) {
                    PlayingData.isPause = false;
                } else {
                    // The pending action is copied and cleared before it runs, so a later close
                    // with no button pressed falls back to resuming play.
                    Runnable run = action;
                    action = null;
                    run.run();
                }
            }
        };

        // Score rule, redistribute and quit open dialogs that keep the pause and clear it when
        // they close.
        Events.touch(btnScoreRule, new RunnableAction() {
            @Override
            public void run() {
                hideThen(new Runnable() {
                    @Override
                    public void run() {
                        screen.fireShowGroupScoreRuleEvent();
                    }
                });
            }
        });

        Events.touch(btnRedistribute, new RunnableAction() {
            @Override
            public void run() {
                hideThen(new Runnable() {
                    @Override
                    public void run() {
                        screen.fireShowGroupConfirmRedistributeEvent();
                    }
                });
            }
        });

        Events.touch(btnShop, new RunnableAction() {
            @Override
            public void run() {
                hideThen(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the other three follow-ups, this one clears the pause itself
                        // before the shop opens.
                        PlayingData.isPause = false;
                        screen.fireShowShopEvent();
                    }
                });
            }
        });

        Events.touch(btnQuit, new RunnableAction() {
            @Override
            public void run() {
                hideThen(new Runnable() {
                    @Override
                    public void run() {
                        screen.fireConfirmQuitEvent();
                    }
                });
            }
        });
    }

    /**
     * Only one action is kept, so if two buttons are touched before the hide finishes, the later
     * action replaces the earlier one.
     */
    void hideThen(Runnable action) {
        this.action = action;
        hide();
    }
}

/*
 * Shows a prize wheel in a dialog: one slice per PRIZES entry, a hub, a pointer above them and a
 * spin button. A tap on the button while no spin is running asks for a rewarded ad, and its reward
 * callback calls spin. spin picks a random slice, turns the wheel for three seconds so that slice
 * ends under the pointer, pays the prize into the wallet and tells the holder through the event
 * interface. Ad failures also reach the holder as alerts.
 */
package core.sdk.luckyspinner;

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
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.luckyspinner.events.IEventGroupLuckySpinner;
import core.sdk.platform.PlatformProxy;

/**
 * Lucky wheel dialog: a rewarded ad buys a spin, and the coin prize the wheel stops on goes into
 * the wallet.
 */
public class GroupLuckySpinner extends GroupDialog {
    /**
     * Slice i shows PRIZES[i]; the array length sets the slice angle, which is 45 degrees for
     * eight entries.
     */
    public static final int[] PRIZES = {100, 200, 300, 500, 1000, 2000, 5000, 300};
    public static final float RADIUS = 220, DIALOG_HEIGHT = 760;

    public IEventGroupLuckySpinner event;
    public Group wheel, btnSpin;
    /**
     * True from the start of spin until the wheel's end action runs; the button ignores taps
     * meanwhile, so no second ad or spin can start.
     */
    public boolean isSpinning;

    public GroupLuckySpinner(IEventGroupLuckySpinner event) {
        this.event = event;
        // The holder's origin is the screen centre, while GroupDialog lays out in screen
        // coordinates.
        setPosition(-Config.CENTER.x, -Config.CENTER.y);
        initContent();
        // Listeners are attached after initContent because they need btnSpin, which initContent
        // creates.
        initListeners();
    }

    public void initContent() {
        imgDialog.setSize(SIZE.x, DIALOG_HEIGHT);
        imgDialog.setPosition(0, 0, Align.center);
        labelTitle.setText(Util.getTextLocale("minigame"));
        labelTitle.setPosition(0, DIALOG_HEIGHT / 2 - 40, Align.center);

        // Slice i points up turned i * 45 degrees counter-clockwise, so the wheel at rotation
        // -i * 45 has it under the pointer.
        Color[] colors = {Config.COLOR_RED, Config.COLOR_BLUE, Config.COLOR_GREEN, Config.COLOR_PURPLE};
        wheel = new Group();
        wheel.setPosition(0, 20);
        container.addActor(wheel);
        for (int i = 0; i < PRIZES.length; i++) {
            Group slice = new Group();
            slice.setRotation(i * 360f / PRIZES.length);
            // Bottom-centred on the slice origin, the strip reaches from the wheel centre out to
            // RADIUS along the slice's own up direction.
            Image img = GUI.createImage(Assets.common.findRegion("white"), 70, RADIUS);
            img.setPosition(0, 0, Align.bottom);
            // The four colours cycle, so slices 0 and 4 are both red.
            img.setColor(colors[i % colors.length]);
            slice.addActor(img);
            Label label = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(PRIZES[i]), 0.45f);
            label.setPosition(0, RADIUS * 0.75f, Align.center);
            slice.addActor(label);
            wheel.addActor(slice);
        }

        Image imgHub = GUI.createImage(Assets.common.findRegion("coin"), 80, 80);
        // Uses the wheel's 20 offset, so the hub, the wheel and the pointer share one vertical
        // centre line.
        imgHub.setPosition(0, 20, Align.center);
        container.addActor(imgHub);

        Image imgPointer = GUI.createImage(Assets.common.findRegion("arrowDown"));
        // 30 beyond the slice tips, which lie at RADIUS from the wheel centre.
        imgPointer.setPosition(0, 20 + RADIUS + 30, Align.center);
        container.addActor(imgPointer);

        btnSpin = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.getTextLocale("spin"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        btnSpin.setPosition(0, -290, Align.center);
        container.addActor(btnSpin);

        initBtnClose();
        btnClose.setPosition(SIZE.x / 2 - 10, DIALOG_HEIGHT / 2 - 10, Align.center);
    }

    public void initListeners() {
        Events.touch(btnSpin, new RunnableAction() {
            @Override
            public void run() {
                if (isSpinning)
                    return;
                try {
                    PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() {
                        @Override
                        public void run() {
                            spin();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            event.onGroupLuckySpinnerAlert(Util.locale.get("adFailMessage"));
                        }
                    });
                } catch (Exception ignored) {
                    // A throw from the ads call gets its own message, distinct from the one the
                    // second callback reports.
                    event.onGroupLuckySpinnerAlert(Util.locale.get("adCanNotLoadMessage"));
                }
            }
        });
    }

    public void spin() {
        isSpinning = true;
        // Index of the winning slice, used both for the target angle and for the payout.
        final int index = Util.getRandomNumberInRange(0, PRIZES.length - 1);
        Events.playSound(Assets.spinRotationSound);
        // Bringing the angle back within one turn makes each spin travel again: after a spin to
        // slice 3 the wheel rests at -1935, this gives -135, and a new target of -1935 for slice 3
        // is then 1800 degrees away rather than zero.
        wheel.setRotation(wheel.getRotation() % 360);
        // Five clockwise turns, then on to the prize slice.
        wheel.addAction(Actions.sequence(
                Actions.rotateTo(-360 * 5 - index * 360f / PRIZES.length, 3f, Interpolation.pow3Out),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before paying out, so the button works again by the time the
                        // alert shows.
                        isSpinning = false;
                        GameData.getInstance().userData.changeWallet(PRIZES[index]);
                        event.fireUpdateUserWalletEvent();
                        event.onGroupLuckySpinnerAlert(Util.getTextLocale("spinPrize", Util.convertMoneyToString(PRIZES[index])));
                    }
                })));
    }
}

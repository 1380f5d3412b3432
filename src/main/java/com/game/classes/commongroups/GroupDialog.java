/*
 * show and hide drive two actions in step. show fades the backdrop up to DIM_ALPHA and slides the
 * container down 300 px into place while fading it in. hide fades both out over 0.2 s, then sets
 * the group invisible and runs callbackOnHided if one is set. The constructor builds the shared
 * parts; subclasses call their own initContent and initListeners afterwards.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;

/**
 * Base of the dialogs: a dimmed full-screen backdrop and a container at the screen centre
 * holding the dialog box and its title. Subclasses fill the container in initContent and wire it
 * in initListeners. A dialog starts hidden; hide() runs callbackOnHided once it has faded out.
 */
public class GroupDialog extends Group {
    /**
     * Subclasses place their widgets relative to this box size; for example, the title sits 40 px
     * below the top edge, at y 160.
     */
    public static final Vector2 SIZE = new Vector2(600, 400);
    public static final float DIM_ALPHA = 0.7f;

    public ActorBackgroundOpacity backgroundOpacity;
    public Group container;
    public Image imgDialog;
    public Label labelTitle;
    public Group btnClose;
    public Runnable callbackOnHided;

    public GroupDialog() {
        backgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0, 0, 0, DIM_ALPHA));
        backgroundOpacity.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        addActor(backgroundOpacity);

        container = new Group();
        // The container has no size, so aligning it by its centre puts its origin at the screen
        // centre. Its children use (0, 0) as the box centre.
        container.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        addActor(container);

        imgDialog = GUI.createImage(Assets.dialog, SIZE.x, SIZE.y);
        imgDialog.setPosition(0, 0, Align.center);
        container.addActor(imgDialog);

        labelTitle = GUI.createLabel(Assets.font, "", Config.COLOR_YELLOW, 0.6f);
        labelTitle.setPosition(0, SIZE.y / 2 - 40, Align.center);
        container.addActor(labelTitle);

        setVisible(false);
    }

    /**
     * This is an empty hook; the base constructor never calls it.
     */
    public void initContent() {
    }

    public void initListeners() {
    }

    /**
     * A close button at the box's top-right corner that hides the dialog.
     */
    public void initBtnClose() {
        btnClose = new Group();
        btnClose.addActor(GUI.createImage(Assets.common.findRegion("btnClose")));
        // The image's bottom-left corner sits 10 px inside the box's top-right corner (290, 190),
        // so the button hangs out past that corner.
        btnClose.setPosition(SIZE.x / 2 - 10, SIZE.y / 2 - 10);
        container.addActor(btnClose);
        Events.touch(btnClose, new RunnableAction() {
            @Override
            public void run() {
                hide();
            }
        });
    }

    public void show() {
        // Clearing actions drops a hide sequence still pending from an earlier call, so showing
        // during a fade-out is not turned invisible 0.2 s later.
        clearActions();
        toFront();
        setVisible(true);
        // Alpha is reset to 0 so each showing fades in from transparent, whatever state the last
        // hide left.
        backgroundOpacity.getColor().a = 0;
        backgroundOpacity.addAction(Actions.alpha(DIM_ALPHA, 0.2f));
        container.clearActions();
        container.getColor().a = 0;
        container.setPosition(Config.CENTER.x, Config.CENTER.y + 300, Align.center);
        container.addAction(Actions.parallel(
                Actions.alpha(1, 0.3f, Interpolation.sine),
                Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y, Align.center, 0.3f, Interpolation.fastSlow)));
    }

    public void hide() {
        backgroundOpacity.addAction(Actions.alpha(0, 0.2f));
        container.addAction(Actions.alpha(0, 0.2f, Interpolation.sine));
        // The 0.2 s delay matches the fades, and the callback runs only after the dialog is
        // invisible.
        addAction(Actions.sequence(Actions.delay(0.2f), Actions.visible(false), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (callbackOnHided != null)
                    callbackOnHided.run();
            }
        })));
    }
}

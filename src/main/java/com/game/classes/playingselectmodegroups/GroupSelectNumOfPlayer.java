/*
 * Player-count picker: three touchable boxes labelled 2, 3 and 4, each setting
 * PlayingData.numOfPlayer and then repainting every box's background so that only the box matching
 * the stored count shows the selected image. The highlight is also applied once at the end of
 * init, so a count stored before the screen opens is shown at once.
 */
package com.game.classes.playingselectmodegroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.screens.SelectNumOfPlayerScreen;

import core.classes.GUI;
import core.classes.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Choice of 2, 3 or 4 players, written to PlayingData.numOfPlayer.
 */
public class GroupSelectNumOfPlayer extends Group {
    public SelectNumOfPlayerScreen screen;
    public List<Group> listGroupPlayer = new ArrayList<>();

    public GroupSelectNumOfPlayer(SelectNumOfPlayerScreen screen) {
        this.screen = screen;
        init();
    }

    public void init() {
        // Between the bet chooser (y = HEIGHT/6) and the Start button, the only free band tall
        // enough for the title and the 190 px boxes.
        setPosition(0, -Config.HEIGHT / 6f - 20, Align.center);

        // The scroll and the title label share y 135; the label is added after the scroll, so it
        // draws on top.
        Image scroll = GUI.createImage(Assets.common.findRegion("titleSelect"));
        scroll.setPosition(0, 135, Align.center);
        addActor(scroll);

        Label label = GUI.createLabel(Assets.font, Util.getTextLocale("selectPlayers"), 0.5f);
        label.setPosition(0, 135, Align.center);
        addActor(label);

        for (int i = 0; i < 3; i++) {
            final int num = i + 2;
            Group group = new Group();
            // Boxes sit at x -220, 0 and 220 for the counts 2, 3 and 4.
            group.setPosition((i - 1) * 220, 0);
            // Adding any child before this image would break the Image cast in toggleSelectPlayer.
            group.addActor(GUI.createImage(Assets.selectMode.findRegion("playerBackground"), 190, 190));

            Label labelNum = GUI.createLabel(Assets.font, String.valueOf(num), Config.COLOR_YELLOW, 1f);
            labelNum.setPosition(0, 0, Align.center);
            group.addActor(labelNum);
            addActor(group);
            listGroupPlayer.add(group);

            // num is final per iteration, so each box's listener writes its own count.
            Events.touchWithoutAnimation(group, new RunnableAction() {
                @Override
                public void run() {
                    PlayingData.numOfPlayer = num;
                    toggleSelectPlayer();
                }
            });
        }

        toggleSelectPlayer();
    }

    public void toggleSelectPlayer() {
        for (int i = 0; i < listGroupPlayer.size(); i++) {
            // The background is each box's first child; box i holds i + 2 players.
            Image imgBg = (Image) listGroupPlayer.get(i).getChild(0);
            // If numOfPlayer holds a value outside 2 to 4, no box is highlighted.
            imgBg.setDrawable(new TextureRegionDrawable(Assets.selectMode.findRegion(
                    i + 2 == PlayingData.numOfPlayer ? "selectedPlayerBackground" : "playerBackground")));
        }
    }
}

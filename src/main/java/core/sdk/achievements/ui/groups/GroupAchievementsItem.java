/*
 * Builds one achievement row out of centred images and labels around the group's own origin.
 * Whether it is reached and its progress are read once, when the row is built, so a row does not
 * change afterwards. The same row serves the achievements list and the after-game notification. In
 * the second case show pops it in and then fades and removes it.
 */
package core.sdk.achievements.ui.groups;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.achievements.AchievementsService;
import core.sdk.achievements.AchievementsService.Achievement;

/**
 * One achievement's row: icon, name, progress and a check once reached. It has no size and its
 * content is centred on its origin, so setPosition places its centre.
 */
public class GroupAchievementsItem extends Group {
    public Achievement achievement;
    /**
     * When true, show adds the fade and removal after the pop-in.
     */
    public boolean isAutoHide;

    public GroupAchievementsItem(Achievement achievement, boolean isAutoHide) {
        this.achievement = achievement;
        this.isAutoHide = isAutoHide;
        init();
    }

    public void init() {
        // Read once here; the grey icon and the check both follow this value and are not
        // refreshed.
        boolean isReached = AchievementsService.isReached(achievement);

        // A 620 × 100 black band at 70% alpha, spanning x from -310 to 310 around the origin.
        Image imgRow = GUI.createImage(Assets.common.findRegion("white"), 620, 100);
        imgRow.setColor(new Color(0, 0, 0, 0.7f));
        imgRow.setPosition(0, 0, Align.center);
        addActor(imgRow);

        Image imgIcon = GUI.createImage(Assets.common.findRegion("achieve"));
        imgIcon.setPosition(-250, 0, Align.center);
        // Greying the icon marks an achievement that is not reached yet; reached ones keep their
        // own colours.
        if (!isReached)
            imgIcon.setColor(Color.GRAY);
        addActor(imgIcon);

        // The target fills {0} of the name text, e.g. "winGames" with 25.
        Label labelName = GUI.createLabel(Assets.font, Util.getTextLocale(achievement.nameKey, achievement.target), Color.WHITE, 0.5f);
        // Align.left pins the label's left edge at -190, with the name above the middle and the
        // progress below it.
        labelName.setPosition(-190, 18, Align.left);
        addActor(labelName);

        Label labelProgress = GUI.createLabel(Assets.font, AchievementsService.getProgress(achievement) + "/" + achievement.target, Config.COLOR_YELLOW, 0.45f);
        labelProgress.setPosition(-190, -22, Align.left);
        addActor(labelProgress);

        if (isReached) {
            Image imgCheck = GUI.createImage(Assets.common.findRegion("check"));
            // Mirrors the icon at +250, inside the band's right end at 310.
            imgCheck.setPosition(250, 0, Align.center);
            addActor(imgCheck);
        }
    }

    /**
     * Pops in; an after-game notification then fades out and removes itself.
     */
    public void show() {
        // The group has no size, so its origin is (0, 0), the centre of the content, and the
        // pop-in grows out of the middle.
        setScale(0);
        addAction(scaleTo(1, 1, 0.3f, Interpolation.swingOut));
        // Both actions start together, so the 2 s delay is counted from show; the fade begins 1.7
        // s after the pop-in ends, and removeActor detaches the row once the fade is done.
        if (isAutoHide)
            addAction(sequence(delay(2f), fadeOut(0.3f), Actions.removeActor()));
    }
}

package core.classes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import core.sdk.platform.PlatformProxy;

/**
 * Builders for images, labels and buttons sized so that setPosition(x, y, Align.center) centres them.
 * A new image, label or button is centred on (0, 0) of its parent until it is placed.
 */
public class GUI {

    public static Image createImage(TextureRegion region) {
        return createImage(region, region.getRegionWidth(), region.getRegionHeight());
    }

    public static Image createImage(TextureRegion region, float w, float h) {
        return centre(new Image(region), w, h);
    }

    public static Image createImage(Texture texture) {
        return createImage(texture, texture.getWidth(), texture.getHeight());
    }

    public static Image createImage(Texture texture, float w, float h) {
        return centre(new Image(texture), w, h);
    }

    static Image centre(Image image, float w, float h) {
        image.setSize(w, h);
        image.setOrigin(Align.center);
        image.setPosition(0, 0, Align.center);
        return image;
    }

    public static Label createLabel(BitmapFont font, String text) {
        return createLabel(font, text, Color.WHITE, 1f);
    }

    public static Label createLabel(BitmapFont font, String text, Color color) {
        return createLabel(font, text, color, 1f);
    }

    public static Label createLabel(BitmapFont font, String text, float scale) {
        return createLabel(font, text, Color.WHITE, scale);
    }

    public static Label createLabel(BitmapFont font, String text, Color color, float scale) {
        Label label = new Label(text, new Label.LabelStyle(font, color));
        label.setFontScale(scale);
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        label.setAlignment(Align.center);
        label.setPosition(0, 0, Align.center);
        return label;
    }

    /**
     * The image and its label are centred on the group's origin.
     */
    public static Group createButton(TextureRegion region, String text, float w, float h, BitmapFont font, float scale) {
        Group group = new Group();
        group.addActor(createImage(region, w, h));
        group.addActor(createLabel(font, text, scale));
        return group;
    }

    /**
     * Greys out and disables the button while no rewarded ad is ready. It checks once per call.
     */
    public static void updateGroupAdsRewardStatus(Group button) {
        boolean loaded = PlatformProxy.getInstance().adsController.isRewardedAdsLoaded();
        button.setColor(loaded ? Color.WHITE : new Color(0x777777ff));
        button.setTouchable(loaded ? Touchable.enabled : Touchable.disabled);
    }
}

/*
 * Holds the loaded text bundle and small helpers for money text, positions and random numbers.
 * init sets the formatter and loads the bundle for the language in the settings data.
 * getTextLocale reads from that bundle, so init must run first, and loadLanguage must run again
 * after the language changes.
 */
package core.classes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.I18NBundle;
import com.game.data.GameData;

import java.util.Locale;

/**
 * Text, number formatting and small helpers shared by every screen.
 */
public class Util {
    public static I18NBundle locale;

    public static void init() {
        // Set before the bundle is made, so {0} arguments use the simple formatter and not
        // MessageFormat.
        I18NBundle.setSimpleFormatter(true);
        loadLanguage();
    }

    public static void loadLanguage() {
        // Reads the language code from the settings each time, so calling this again after a
        // change picks up the new code.
        locale = I18NBundle.createBundle(Gdx.files.internal("i18n/strings"),
                new Locale(GameData.getInstance().settingsData.language));
    }

    public static String getTextLocale(String key, Object... args) {
        return locale.format(key, args);
    }

    public static ParticleEffect getParticleFromInternal(String path, String imagesDir) {
        ParticleEffect effect = new ParticleEffect();
        effect.load(Gdx.files.internal(path), Gdx.files.internal(imagesDir));
        return effect;
    }

    /**
     * 1500 gives "1.5K", 2000000 gives "2M". The decimal is cut, not rounded, so 1999 gives "1.9K".
     */
    public static String convertMoneyToShortString(double money) {
        String[] units = {"", "K", "M", "B", "T"};
        double abs = Math.abs(money), div = 1;
        int i = 0;
        // Steps up by 1000 while the value is at least 1000 of the current unit, stopping at T. So
        // 5e15 stays in T and reads "5000T".
        while (abs >= div * 1000 && i < units.length - 1) {
            div *= 1000;
            i++;
        }
        // Truncated tenths of the chosen unit. For 1999: div = 1000 and tenths = floor(19990 /
        // 1000) = 19, so "1" plus ".9" gives "1.9K".
        long tenths = (long) Math.floor(abs * 10 / div);
        String text = tenths / 10 + (tenths % 10 == 0 ? "" : "." + tenths % 10);
        // The sign appears only when some tenths remain, so -0.04 gives "0", not "-0".
        return (money < 0 && tenths > 0 ? "-" : "") + text + units[i];
    }

    public static String convertMoneyToString(double money) {
        // Rounds to a whole number and groups with commas in US style, e.g. 1234567.6 becomes
        // "1,234,568".
        return String.format(Locale.US, "%,d", Math.round(money));
    }

    public static Vector2 getActorPositionOnStage(Actor actor) {
        return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    }

    public static int getRandomNumberInRange(int min, int max) {
        // MathUtils includes both ends, so (1, 6) can give 6.
        return MathUtils.random(min, max);
    }

    public static void increaseNumberAnimation(final Label label, final double from, final double to, float seconds) {
        label.addAction(new TemporalAction(seconds) {
            @Override
            protected void update(float percent) {
                // Each frame writes the interpolated value, so the label ends on the value of `to`
                // once percent reaches 1.
                label.setText(convertMoneyToString(from + (to - from) * percent));
            }
        });
    }
}

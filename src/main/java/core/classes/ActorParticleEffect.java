package core.classes;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays its own copy of a particle effect at the actor's position. A looping one restarts when
 * done; a one-shot one removes itself.
 */
public class ActorParticleEffect extends Actor {
    private final ParticleEffect effect;
    private final boolean loop;

    public ActorParticleEffect(ParticleEffect effect, boolean loop) {
        this.effect = new ParticleEffect(effect);
        this.loop = loop;
        this.effect.start();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        effect.update(delta);
        if (effect.isComplete()) {
            if (loop) {
                effect.reset();
            } else {
                remove();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.setPosition(getX(), getY());
        // ParticleEffect restores the batch's normal blending itself after additive emitters.
        effect.draw(batch);
    }
}

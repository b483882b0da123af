// Stand-in for GeckoLib's AnimationController: state handler, triggerable animations and the current animation as plain state.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    protected final T animatable;
    protected final String name;
    protected final int transitionLength;
    /**
     * The handler, speed and transition length are stored but never used here, unlike GeckoLib,
     * where the controller calls the handler each frame.
     */
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    protected RawAnimation currentAnimation;
    protected RawAnimation triggeredAnimation;
    protected String triggeredAnimationName;
    protected double animationSpeed = 1;
    protected boolean needsAnimationReload;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = stateHandler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
        triggerableAnimations.put(animName, animation);
        return this;
    }

    /** Starts the named triggerable animation; false if this controller has none of that name. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null)
            return false;
        triggeredAnimation = anim;
        triggeredAnimationName = animName;
        currentAnimation = anim;
        needsAnimationReload = true;
        return true;
    }

    /** Stops the triggered animation (any, when animName is null). */
    public void stopTriggeredAnimation(String animName) {
        if (triggeredAnimation != null && (animName == null || animName.equals(triggeredAnimationName))) {
            if (currentAnimation == triggeredAnimation)
                currentAnimation = null;
            triggeredAnimation = null;
            triggeredAnimationName = null;
        }
    }

    public void setAnimation(RawAnimation animation) {
        // A null animation only clears the current one, unlike GeckoLib, which stops the
        // controller.
        if (animation == null || !animation.equals(currentAnimation) || needsAnimationReload) {
            currentAnimation = animation;
            needsAnimationReload = false;
        }
    }

    public void forceAnimationReset() {
        needsAnimationReload = true;
    }

    public void setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
    }

    public String getTriggeredAnimationName() {
        return triggeredAnimationName;
    }
}

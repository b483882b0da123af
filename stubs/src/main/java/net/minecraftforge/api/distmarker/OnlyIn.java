// Stand-in for Forge's @OnlyIn: marks code that only exists on one side; nothing strips it here.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn {
    Dist value();
}

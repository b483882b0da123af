// Stand-in for GeckoLib's GeoBone: a named bone with rotation, visibility and child bones (plain data).
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

public class GeoBone {
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private float rotX;
    private boolean hidden;

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public List<GeoBone> getChildBones() { return children; }
    public void setRotX(float value) { rotX = value; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
}

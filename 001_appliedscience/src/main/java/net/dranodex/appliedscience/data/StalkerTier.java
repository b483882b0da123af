/*
 * The constructor takes speed before damage, so TIER_2 gets health 2.0, speed 0.5, damage 2.0 and
 * intelligence 2.
 */
package net.dranodex.appliedscience.data;

public enum StalkerTier {
    TIER_1(1.0, 0.2, 1.0, 1),
    TIER_2(2.0, 0.5, 2.0, 2),
    TIER_3(3.0, 0.8, 3.0, 3);

    public final double health;
    public final double damage;
    public final double speed;
    public final double intelligence;

    StalkerTier(double health, double speed, double damage, int intelligence) {
        this.health = health;
        this.speed = speed;
        this.damage = damage;
        this.intelligence = intelligence;
    }
}

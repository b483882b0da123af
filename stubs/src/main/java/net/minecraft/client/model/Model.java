// Stand-in for Minecraft's Model: something that renders itself into a vertex consumer.
package net.minecraft.client.model;


public abstract class Model {
}

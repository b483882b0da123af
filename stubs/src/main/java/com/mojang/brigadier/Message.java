// Stand-in for Brigadier's Message: something with a string form; not the real library.
package com.mojang.brigadier;

public interface Message {
    String getString();
}

// Stand-in for Brigadier's FloatArgumentType: a decimal number within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record FloatArgumentType(float minimum, float maximum) implements ArgumentType<Float> {

    public static FloatArgumentType floatArg(float minimum, float maximum) {
        return new FloatArgumentType(minimum, maximum);
    }

    /**
     * This stub parses a whole word; Brigadier parses from a StringReader.
     */
    @Override
    public Float parse(String word) throws CommandSyntaxException {
        return ArgumentType.parseNumber(word, Float::valueOf, minimum, maximum, "Float");
    }
}

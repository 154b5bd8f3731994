// Stand-in for Brigadier's IntegerArgumentType: a whole number within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int minimum, int maximum) implements ArgumentType<Integer> {

    public static IntegerArgumentType integer(int minimum, int maximum) {
        return new IntegerArgumentType(minimum, maximum);
    }

    /**
     * This stub parses a whole word; Brigadier parses from a StringReader.
     */
    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        return ArgumentType.parseNumber(word, Integer::valueOf, minimum, maximum, "Integer");
    }
}

// Stand-in for Brigadier's ArgumentType: parses one word of a command.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;

    // Reads a plain decimal number and checks it against the bounds
    static <T extends Comparable<T>> T parseNumber(String word, Function<String, T> parser, T minimum, T maximum, String kind) throws CommandSyntaxException {
        T value = null;
        try {
            if (word.matches("-?[0-9]*\\.?[0-9]+")) {
                value = parser.apply(word);
            }
        } catch (NumberFormatException ignored) {
            // Too large for the type
        }
        if (value == null) {
            throw new CommandSyntaxException("Invalid " + kind + " '" + word + "'");
        }
        if (value.compareTo(minimum) < 0 || value.compareTo(maximum) > 0) {
            throw new CommandSyntaxException(kind + " must be between " + minimum + " and " + maximum + ", found " + value);
        }
        return value;
    }
}

// Stand-in for Brigadier's argument builders and command nodes: one node of the command tree,
// a literal word or, where it has a type, an argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    // Walks the words from index on through the children that the source may use, and runs the command that they end on
    public int execute(S source, String[] words, int index, Map<String, Object> arguments) throws CommandSyntaxException {
        if (index == words.length && command != null) {
            return command.run(new CommandContext<>(source, arguments));
        }
        for (ArgumentBuilder<S> child : children) {
            if (index == words.length || !child.requirement.test(source)) {
                continue;
            }
            if (child.type != null) {
                arguments.put(child.name, child.type.parse(words[index]));
            } else if (!child.name.equals(words[index])) {
                continue;
            }
            return child.execute(source, words, index + 1, arguments);
        }
        throw new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", words));
    }
}

// Stand-in for Minecraft's MutableComponent: a literal or translated text, the texts appended to it, and its style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    private final List<String> style = new ArrayList<>();

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        StringBuilder string = new StringBuilder(translatable ? Language.get(text) : text);
        siblings.forEach(sibling -> string.append(sibling.getString()));
        return string.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, translatable);
        copy.siblings.addAll(siblings);
        copy.style.addAll(style);
        return copy;
    }

    public MutableComponent append(String sibling) {
        return append(Component.literal(sibling));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Each format is appended as a lowercase name, so GREEN then DARK_RED keeps both. Minecraft's
     * Style would keep only the last colour.
     */
    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) {
            style.add(format.name().toLowerCase());
        }
        return this;
    }

    public MutableComponent withColor(TextColor color) {
        style.add(color.name());
        return this;
    }

    // The text with its style, as the console shows it
    @Override
    public String toString() {
        return style.isEmpty() ? getString() : getString() + " " + style;
    }
}

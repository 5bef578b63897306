/*
 * Builder whose string and int setters return a builder, so calls can be chained.
 */
package app.core;

public interface ChainedBuilder extends BaseBuilder {
    ChainedBuilder withString(String string);

    ChainedBuilder withInt(int i);
}

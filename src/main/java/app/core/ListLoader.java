package app.core;

/** An entry of an information list whose content is computed and then shown (see BaseItem). */
public interface ListLoader {
}

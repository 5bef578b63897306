package at.mivania.util.gui.control.fam;

public class FooterBehavior {
}

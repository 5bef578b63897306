// Build tool, run by exec-maven-plugin in generate-sources: puts the AARs' classes on the class path, links
// their resources with the app's through Debian's aapt (v1), and writes the app's and each library's R class.
// Args: runtimeAarDir testAarDir classesDir testClassesDir manifest resDir assetsDir genDir apk workDir frameworkRes
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All state is static and shared across one run. readFramework fills framework before anything
 * consults it. Extraction fills macros, and the later rewrite steps read them. rewriteValues fills
 * renamedAttrs, which main reads before linking. inlineCount keeps the names of extracted inline
 * files distinct across every file of the run.
 */
public class AarTool {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /**
     * Resource folders carrying a vN qualifier above this are skipped by tooNew at extraction:
     * values-v30 is dropped, values-v29 is kept.
     */
    static final int MAX_API = 29;
    /**
     * Keys of the form type/name, such as attr/textColor, for the framework resources
     * readFramework found; the rewrite steps drop anything whose android: reference falls outside
     * this set.
     */
    static final Set<String> framework = new HashSet<>();
    /**
     * Macro name to its trimmed text, gathered from the values folders of every AAR with
     * resources; a later file or AAR overwrites an earlier one of the same name.
     */
    static final Map<String, String> macros = new HashMap<>();
    /**
     * A TreeSet, so the generated attrs.xml lists the names sorted and comes out the same on every
     * run.
     */
    static final Set<String> renamedAttrs = new TreeSet<>();
    static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");
    /**
     * Bumped before use, so the first extracted inline file gets suffix 1.
     */
    static int inlineCount;

    /**
     * The steps run in a fixed order. Framework symbols are read first, since extraction and
     * rewriting consult them. Then come a fresh work folder, runtime AARs, test-only AARs, the
     * rewriting of every extracted res folder, the generated attrs for renamed android:
     * attributes, one aapt package run, and last the library R classes built from the R.txt that
     * run writes.
     */
    public static void main(String[] a) throws Exception {
        Path aars = Paths.get(a[0]), testAars = Paths.get(a[1]), classes = Paths.get(a[2]), testClasses = Paths.get(a[3]);
        Path manifest = Paths.get(a[4]), res = Paths.get(a[5]), assets = Paths.get(a[6]), gen = Paths.get(a[7]);
        Path apk = Paths.get(a[8]), work = Paths.get(a[9]);
        String frameworkRes = a[10];
        readFramework(frameworkRes);
        // A fresh work folder keeps resources extracted by an earlier run from being linked again.
        deleteTree(work);
        Files.createDirectories(work.resolve("res"));
        // Both maps are keyed by the AAR file name without .aar; TreeMap makes writeLibraryRs
        // visit libraries in name order.
        Map<String, String> packages = new TreeMap<>();
        Map<String, Path> rTxts = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        // File names of runtime AARs, so an AAR present in both folders is extracted once, into
        // the runtime classes folder.
        Set<String> runtime = new HashSet<>();
        for (Path aar : list(aars)) {
            runtime.add(aar.getFileName().toString());
            extractAar(aar, classes, work, packages, rTxts, resDirs);
        }
        for (Path aar : list(testAars)) {
            if (!runtime.contains(aar.getFileName().toString())) {
                extractAar(aar, testClasses, work, packages, rTxts, resDirs);
            }
        }
        // Rewriting waits until every AAR is extracted, so macros defined in one library are known
        // when another library's files are expanded.
        for (Path dir : resDirs) {
            rewriteResDir(dir);
        }
        // Each android: attribute in a styleable that the framework lacks was renamed android_name
        // by rewriteValues. This declares those names as the app's own attributes, accepting any
        // listed format, so the styleables still link.
        if (!renamedAttrs.isEmpty()) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String name : renamedAttrs) {
                sb.append("  <attr name=\"android_").append(name)
                        .append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
            }
            Path dir = work.resolve("res/_renamed_attrs/values");
            Files.createDirectories(dir);
            Files.writeString(dir.resolve("attrs.xml"), sb.append("</resources>\n"));
            // Added after the rewrite loop, so this generated folder is not itself rewritten.
            resDirs.add(work.resolve("res/_renamed_attrs"));
        }
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // -m with -J writes R.java into package folders under gen. --output-text-symbols writes
        // R.txt into work, which writeLibraryRs reads. aapt gives precedence to earlier -S
        // folders, so the app's res comes before every library, and runtime AARs before test AARs.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes, "-J", gen.toString(),
                "-F", apk.toString(), "--output-text-symbols", work.toString()));
        // The app's res and assets folders are optional and are passed only when they exist.
        if (Files.isDirectory(res)) {
            cmd.addAll(List.of("-S", res.toString()));
        }
        for (Path dir : resDirs) {
            cmd.addAll(List.of("-S", dir.toString()));
        }
        if (Files.isDirectory(assets)) {
            cmd.addAll(List.of("-A", assets.toString()));
        }
        // inheritIO sends aapt's messages straight to the build output.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        writeLibraryRs(work.resolve("R.txt"), packages, rTxts, gen);
    }

    /**
     * Returns only .aar files, sorted by path, so extraction order is the same on every run: a
     * later AAR's copy of a class or macro replaces an earlier one. A missing folder counts as
     * empty.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Runs aapt dump resources on the framework APK and keeps type/name from each line matching
     * spec. Stderr is merged into stdout and read to the end before waitFor, so the process is not
     * left blocked on a full pipe.
     */
    static void readFramework(String apk) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x01\\S+ android:([a-z]+)/(\\S+): flags=0x4");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) {
                    framework.add(m.group(1) + "/" + m.group(2));
                }
            }
        }
        p.waitFor();
    }

    /**
     * Unpacks one AAR: its jars into classesOut, the manifest's package into packages, R.txt
     * copied into work as name.R.txt, and res/ entries under work/res/name except folders tooNew
     * rejects. Only when at least one resource file was kept is the folder added to resDirs and
     * scanned for macros.
     */
    static void extractAar(Path aar, Path classesOut, Path work, Map<String, String> packages,
                           Map<String, Path> rTxts, List<Path> resDirs) throws Exception {
        // Example: appcompat-1.1.0.aar gives appcompat-1.1.0, which names both the res folder and
        // the R.txt copy.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path resOut = work.resolve("res").resolve(name);
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                // Both classes.jar and jars under libs/ are unpacked into the same folder; a class
                // path seen again replaces the earlier file.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    extractJar(zip.getInputStream(e), classesOut);
                } else if (n.equals("AndroidManifest.xml")) {
                    String text = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                    // Takes the first package="..." in the raw text without XML parsing. With no
                    // match the AAR gets no package, and writeLibraryRs skips its R.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
                    if (m.find()) {
                        packages.put(name, m.group(1));
                    }
                } else if (n.equals("R.txt")) {
                    Path t = work.resolve(name + ".R.txt");
                    Files.copy(zip.getInputStream(e), t, StandardCopyOption.REPLACE_EXISTING);
                    rTxts.put(name, t);
                } else if (n.startsWith("res/")) {
                    String dir = n.substring(4, n.indexOf('/', 4));
                    if (tooNew(dir)) {
                        continue;
                    }
                    Path out = resOut.resolve(n.substring(4));
                    Files.createDirectories(out.getParent());
                    Files.copy(zip.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
                    hasRes = true;
                }
            }
        }
        if (hasRes) {
            resDirs.add(resOut);
            collectMacros(resOut);
        }
    }

    /**
     * Splits the folder name on dashes and tests each vN part. drawable-night-v31 has v31, and 31
     * > 29 gives true; values-en has no vN part and gives false.
     */
    static boolean tooNew(String dir) {
        for (String q : dir.split("-")) {
            if (q.matches("v\\d+") && Integer.parseInt(q.substring(1)) > MAX_API) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies each jar entry to out under its own path. Files.copy reads only the current entry,
     * because ZipInputStream ends each entry's data at that entry's end.
     */
    static void extractJar(InputStream in, Path out) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            String n = e.getName();
            // Directories, the jar manifest and signature files under META-INF are skipped; class
            // and other content files reach the merged folder.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) {
                continue;
            }
            Path f = out.resolve(n);
            Files.createDirectories(f.getParent());
            Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Reads only XML files whose folder name starts with values, and stores every macro element's
     * trimmed text under its name attribute.
     */
    static void collectMacros(Path resDir) throws Exception {
        for (Path f : xmlFiles(resDir)) {
            if (!f.getParent().getFileName().toString().startsWith("values")) {
                continue;
            }
            Document d = parse(f);
            NodeList ms = d.getElementsByTagName("macro");
            for (int i = 0; i < ms.getLength(); i++) {
                Element m = (Element) ms.item(i);
                macros.put(m.getAttribute("name"), m.getTextContent().trim());
            }
        }
    }

    /**
     * Walks the folder recursively and sorts the result, so files are rewritten in a fixed order.
     */
    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Namespace awareness lets getElementsByTagNameNS and getNamespaceURI in extractInline and
     * rewriteXml see the android and aapt namespaces.
     */
    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(f.toFile());
    }

    /**
     * Writes the DOM back over the file, encoded as UTF-8.
     */
    static void write(Document d, Path f) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.transform(new DOMSource(d), new StreamResult(f.toFile()));
    }

    /**
     * Values files get rewriteValues. Every other XML file gets extractInline first, so its
     * aapt:attr blocks are already replaced by references when rewriteXml walks the tree.
     */
    static void rewriteResDir(Path resDir) throws Exception {
        for (Path f : xmlFiles(resDir)) {
            Document d = parse(f);
            if (f.getParent().getFileName().toString().startsWith("values")) {
                rewriteValues(d.getDocumentElement());
            } else {
                extractInline(d, f);
                rewriteXml(d.getDocumentElement());
            }
            write(d, f);
        }
    }

    static String expandMacros(String s) {
        for (int guard = 0; s.contains("@macro/") && guard < 20; guard++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                // quoteReplacement makes $ and backslashes in macro text literal instead of group
                // references.
                m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            }
            s = m.appendTail(sb).toString();
        }
        return s;
    }

    /**
     * True only when every android reference in value is a known framework resource; a value with
     * no android reference, including an empty one, gives true.
     */
    static boolean knownRefs(String value) {
        Matcher m = ANDROID_REF.matcher(value);
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!framework.contains(type + "/" + m.group(2))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loops over a snapshot of the top-level elements, so removing one inside the loop does not
     * disturb the walk.
     */
    static void rewriteValues(Element root) {
        for (Element e : children(root)) {
            String tag = e.getTagName();
            // Macro definitions were collected during extraction and are removed here; expandText
            // has already expanded their uses in the other elements.
            if (tag.equals("macro")) {
                root.removeChild(e);
                continue;
            }
            expandText(e);
            // <id name="x"/> becomes <item type="id" name="x"/> with all content removed, so the
            // knownRefs check below sees empty text and keeps it.
            if (tag.equals("id")) {
                e = (Element) e.getOwnerDocument().renameNode(e, null, "item");
                e.setAttribute("type", "id");
                while (e.hasChildNodes()) {
                    e.removeChild(e.getFirstChild());
                }
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                e = (Element) e.getOwnerDocument().renameNode(e, null, "item");
                e.setAttribute("type", "dimen");
                e.setAttribute("format", "fraction");
            } else if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (Element attr : children(e)) {
                    String name = attr.getAttribute("name");
                    if (!seen.add(name)) {
                        e.removeChild(attr);
                    } else if (name.startsWith("android:")) {
                        while (attr.hasChildNodes()) {
                            attr.removeChild(attr.getFirstChild());
                        }
                        attr.removeAttribute("format");
                        if (!framework.contains("attr/" + name.substring(8))) {
                            renamedAttrs.add(name.substring(8));
                            attr.setAttribute("name", "android_" + name.substring(8));
                        }
                    }
                }
                continue;
            } else if (tag.equals("style")) {
                for (Element item : children(e)) {
                    String name = item.getAttribute("name");
                    boolean unknown = name.startsWith("android:") && !framework.contains("attr/" + name.substring(8));
                    if (unknown || !knownRefs(item.getTextContent())) {
                        e.removeChild(item);
                    }
                }
                if (!knownRefs(e.getAttribute("parent"))) {
                    e.removeAttribute("parent");
                }
                continue;
            }
            // Any other element, such as a string or color, is dropped whole when its text refers
            // to an unknown framework resource.
            if (!knownRefs(e.getTextContent())) {
                root.removeChild(e);
            }
        }
    }

    static void expandText(Element e) {
        NodeList all = e.getElementsByTagName("*");
        List<Node> nodes = new ArrayList<>(List.of(e));
        for (int i = 0; i < all.getLength(); i++) {
            nodes.add(all.item(i));
        }
        for (Node n : nodes) {
            for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().contains("@macro/")) {
                    c.setNodeValue(expandMacros(c.getNodeValue()));
                }
            }
        }
    }

    /**
     * Returns a snapshot of the element children, so callers can remove children while looping
     * over it.
     */
    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) {
                list.add((Element) c);
            }
        }
        return list;
    }

    static void rewriteXml(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr at = (Attr) attrs.item(i);
            String value = expandMacros(at.getValue());
            if (value.startsWith("@id/")) {
                value = "@+id/" + value.substring(4);
            }
            at.setValue(value);
            boolean unknown = ANDROID_NS.equals(at.getNamespaceURI())
                    && !framework.contains("attr/" + at.getLocalName());
            if (unknown || !knownRefs(value)) {
                e.removeAttributeNode(at);
            }
        }
        for (Element c : children(e)) {
            rewriteXml(c);
        }
    }

    // aapt2's inline <aapt:attr name="android:x"><child/></aapt:attr>: the child goes to a file of its own.
    static void extractInline(Document d, Path f) throws Exception {
        // Works innermost first. Each pass picks the first aapt:attr with no aapt:attr inside it,
        // so a nested block's file and reference are in place before its enclosing block's child
        // is copied. The loop ends when the document has none left.
        NodeList list = d.getElementsByTagNameNS(AAPT_NS, "attr");
        while (list.getLength() > 0) {
            Element inline = null;
            for (int i = 0; i < list.getLength() && inline == null; i++) {
                Element cand = (Element) list.item(i);
                if (cand.getElementsByTagNameNS(AAPT_NS, "attr").getLength() == 0) {
                    inline = cand;
                }
            }
            Element child = children(inline).get(0);
            String tag = child.getLocalName();
            // Tag names ending in Interpolator go to interpolator, the listed animator tags go to
            // animator, and anything else, such as vector, goes to drawable.
            String type = tag.endsWith("Interpolator") ? "interpolator"
                    : Set.of("objectAnimator", "animator", "set", "propertyValuesHolder").contains(tag) ? "animator"
                    : "drawable";
            // Example: the third inline block of the run, found in avd_check.xml, becomes
            // avd_check__inline3.
            String base = f.getFileName().toString().replaceAll("\\.xml$", "") + "__inline" + (++inlineCount);
            Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element copy = (Element) nd.importNode(child, true);
            // The copy becomes a new root element, so it declares the android and aapt namespaces
            // itself.
            copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
            copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:aapt", AAPT_NS);
            nd.appendChild(copy);
            // The new file is created after rewriteResDir listed its files, so it is rewritten
            // here instead.
            rewriteXml(copy);
            // Goes up to the res root and into the unqualified type folder: a block from
            // res/drawable-v24/x.xml lands in res/drawable/x__inline1.xml.
            Path out = f.getParent().getParent().resolve(type).resolve(base + ".xml");
            Files.createDirectories(out.getParent());
            write(nd, out);
            Element parent = (Element) inline.getParentNode();
            String attrName = inline.getAttribute("name");
            // An android: name is set in ANDROID_NS so it matches the android attributes already
            // in the file; any other name is set without a namespace.
            if (attrName.startsWith("android:")) {
                parent.setAttributeNS(ANDROID_NS, attrName, "@" + type + "/" + base);
            } else {
                parent.setAttribute(attrName, "@" + type + "/" + base);
            }
            parent.removeChild(inline);
            list = d.getElementsByTagNameNS(AAPT_NS, "attr");
        }
    }

    // Each library's R holds its own R.txt's symbols with the values of the linked app R.txt, as AGP makes it.
    static void writeLibraryRs(Path appRTxt, Map<String, String> packages, Map<String, Path> rTxts, Path gen)
            throws IOException {
        // App R.txt lines such as "int string app_name 0x7f100001" are split into at most four
        // fields, keyed by type and name, and store the Java type and the value. Styleable arrays
        // keep their whole brace list as the fourth field.
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(appRTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) {
                values.put(p[1] + " " + p[2], p[0] + " " + p[3]);
            }
        }
        // Each package is written once, by the first library in name order that has it. Libraries
        // without a package or with an empty R.txt are skipped.
        Set<String> done = new HashSet<>();
        for (Map.Entry<String, Path> e : rTxts.entrySet()) {
            String pkg = packages.get(e.getKey());
            List<String> lines = Files.readAllLines(e.getValue());
            if (pkg == null || lines.isEmpty() || !done.add(pkg)) {
                continue;
            }
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : lines) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) {
                    continue;
                }
                // Symbols of the library's R.txt that are missing from the app's R.txt are left
                // out of its R.
                String v = values.get(p[1] + " " + p[2]);
                if (v == null) {
                    continue;
                }
                String[] tv = v.split(" ", 2);
                // Fields are grouped per resource type, with the TreeMap sorting the nested
                // classes. An int[] value gets "new int[] " in front, so "{ 1, 2 }" becomes a
                // valid initializer.
                types.computeIfAbsent(p[1], k -> new StringBuilder())
                        .append("    public static ").append(tv[0]).append(' ').append(p[2]).append(" = ")
                        .append(tv[0].equals("int[]") ? "new int[] " + tv[1] : tv[1]).append(";\n");
            }
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue())
                        .append("  }\n");
            }
            // Example: package com.example.lib is written to gen/com/example/lib/R.java.
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n"));
        }
    }

    /**
     * Deletes paths in reverse sorted order, so each file and subfolder is removed before the
     * folder holding it.
     */
    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    Files.delete(p);
                }
            }
        }
    }
}

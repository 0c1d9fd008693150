// Stand-in: an outside marker annotation that the record beans carry; its library is unknown
// and not served. It has no members and no effect.
package b.a.a.e;

public @interface a {
}

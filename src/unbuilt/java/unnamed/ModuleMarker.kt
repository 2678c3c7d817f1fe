/*
 * An empty class that carries the MarkerTag annotation and has no members or behavior.
 */
package unnamed

@MarkerTag
class ModuleMarker

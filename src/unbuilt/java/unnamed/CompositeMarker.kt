/*
 * Joins CompositeTypeMarker and ConeTypeMarker into one interface without adding members.
 */
package unnamed

interface CompositeMarker : CompositeTypeMarker, ConeTypeMarker

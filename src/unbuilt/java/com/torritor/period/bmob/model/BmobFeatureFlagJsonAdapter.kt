/*
 * Reads and writes BmobFeatureFlag as a JSON object of eight members: six strings, one boolean and
 * one list of strings. Each member is handled by a per-type adapter taken from the builder at
 * construction. Every member is required and non-null. read collects values into nullable locals
 * while walking members in any input order, fails at once on a null value, and after endObject
 * fails on the first member never seen. write emits all eight in a fixed order and rejects a null
 * flag before writing anything.
 */
package com.torritor.period.bmob.model

import unnamed.JsonBuilder
import unnamed.JsonErrors
import unnamed.JsonInput
import unnamed.JsonOutput
import unnamed.JsonTypeAdapter
import unnamed.JsonTypes
import unnamed.StringLookup

class BmobFeatureFlagJsonAdapter(moshi: JsonBuilder) : JsonTypeAdapter<BmobFeatureFlag>() {
    /**
     * selectName returns a member's index in this list, so entries 0 to 7 must stay in the order
     * of the when branches in read: key, label, description, enabled, values, detail, link, note.
     */
    private val options: JsonInput.Options =
        JsonInput.Options.of(
            StringLookup.get(-45530928074273L), StringLookup.get(-45552402910753L),
            StringLookup.get(-45603942518305L), StringLookup.get(-45655482125857L),
            StringLookup.get(-45685546896929L), StringLookup.get(-45728496569889L),
            StringLookup.get(-45767151275553L), StringLookup.get(-45810100948513L)
        )

    /**
     * This single string adapter serves all six string members, for both reading and writing.
     */
    private val stringAdapter: JsonTypeAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), StringLookup.get(-45887410359841L))
    private val booleanAdapter: JsonTypeAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), StringLookup.get(-45964719771169L))
    /**
     * The list adapter is requested for a List of String type built with
     * JsonTypes.parameterizedType, not for the raw List class.
     */
    private val listOfStringAdapter: JsonTypeAdapter<List<String>> =
        moshi.adapter(JsonTypes.parameterizedType(List::class.java, String::class.java), emptySet(),
            StringLookup.get(-46050619117089L))

    /**
     * 37 is only an initial capacity for the builder; the text is two looked-up strings and a
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(37) {
            append(StringLookup.get(-46149403364897L)).append(StringLookup.get(-46243892645409L)).append(')')
        }

    override fun write(writer: JsonOutput, value_: BmobFeatureFlag?) {
        // A null flag throws before beginObject, so the writer never holds a half-begun object.
        value_ ?: throw NullPointerException(StringLookup.get(-47721361395233L))
        writer.beginObject()
        // Members go out in the same fixed order as in options, each name followed by its value
        // through the matching adapter.
        writer.name(StringLookup.get(-47991944334881L))
        stringAdapter.write(writer, value_.key)
        writer.name(StringLookup.get(-48013419171361L))
        stringAdapter.write(writer, value_.label)
        writer.name(StringLookup.get(-48064958778913L))
        stringAdapter.write(writer, value_.description)
        writer.name(StringLookup.get(-48116498386465L))
        booleanAdapter.write(writer, value_.enabled)
        writer.name(StringLookup.get(-48146563157537L))
        // values is written through the list adapter, not element by element here.
        listOfStringAdapter.write(writer, value_.values)
        writer.name(StringLookup.get(-48189512830497L))
        stringAdapter.write(writer, value_.detail)
        writer.name(StringLookup.get(-48228167536161L))
        stringAdapter.write(writer, value_.link)
        writer.name(StringLookup.get(-48271117209121L))
        stringAdapter.write(writer, value_.note)
        writer.endObject()
    }

    /**
     * Each local starts null, so after the loop null means that member never appeared.
     */
    override fun read(reader: JsonInput): BmobFeatureFlag {
        reader.beginObject()
        var key: String? = null
        var label: String? = null
        var description: String? = null
        var enabled: Boolean? = null
        var values: List<String>? = null
        var detail: String? = null
        var link: String? = null
        var note: String? = null
        // The loop runs until the object's members are exhausted, so members may arrive in any
        // order.
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the adapter yields null for a member, read throws unexpectedNull at once,
                // because no member of the flag is optional.
                0 ->
                    key = stringAdapter.read(reader)
                        ?: throw JsonErrors.unexpectedNull(StringLookup.get(-46402806435361L),
                            StringLookup.get(-46424281271841L), reader)
                1 ->
                    label = stringAdapter.read(reader)
                        ?: throw JsonErrors.unexpectedNull(StringLookup.get(-46445756108321L),
                            StringLookup.get(-46497295715873L), reader)
                2 ->
                    description = stringAdapter.read(reader)
                        ?: throw JsonErrors.unexpectedNull(StringLookup.get(-46548835323425L),
                            StringLookup.get(-46600374930977L), reader)
                // enabled uses the boolean adapter; a null result fails like the string members.
                3 ->
                    enabled = booleanAdapter.read(reader)
                        ?: throw JsonErrors.unexpectedNull(StringLookup.get(-46651914538529L),
                            StringLookup.get(-46681979309601L), reader)
                // Only a null list is rejected here, so an empty list passes this check.
                4 ->
                    values = listOfStringAdapter.read(reader)
                        ?: throw JsonErrors.unexpectedNull(StringLookup.get(-46712044080673L),
                            StringLookup.get(-46754993753633L), reader)
                5 ->
                    detail = stringAdapter.read(reader)
                        ?: throw JsonErrors.unexpectedNull(StringLookup.get(-46797943426593L),
                            StringLookup.get(-46836598132257L), reader)
                6 ->
                    link = stringAdapter.read(reader)
                        ?: throw JsonErrors.unexpectedNull(StringLookup.get(-46875252837921L),
                            StringLookup.get(-46918202510881L), reader)
                7 ->
                    note = stringAdapter.read(reader)
                        ?: throw JsonErrors.unexpectedNull(StringLookup.get(-46961152183841L),
                            StringLookup.get(-47004101856801L), reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Name and value are both skipped for unknown members to keep the reader at
                    // the next member.
                    reader.skipValue()
                }
            }
        }
        // A repeated member has already overwritten its local, so the last occurrence wins.
        reader.endObject()
        // Presence checks run in constructor order and stop at the first failure. With label and
        // note both absent, the label check throws and note is never reported.
        return BmobFeatureFlag(
            key ?: throw JsonErrors.missingProperty(StringLookup.get(-47047051529761L),
                StringLookup.get(-47068526366241L), reader),
            label ?: throw JsonErrors.missingProperty(StringLookup.get(-47090001202721L),
                StringLookup.get(-47141540810273L), reader),
            description ?: throw JsonErrors.missingProperty(StringLookup.get(-47193080417825L),
                StringLookup.get(-47244620025377L), reader),
            enabled ?: throw JsonErrors.missingProperty(StringLookup.get(-47296159632929L),
                StringLookup.get(-47326224404001L), reader),
            values ?: throw JsonErrors.missingProperty(StringLookup.get(-47356289175073L),
                StringLookup.get(-47399238848033L), reader),
            detail ?: throw JsonErrors.missingProperty(StringLookup.get(-47442188520993L),
                StringLookup.get(-47480843226657L), reader),
            link ?: throw JsonErrors.missingProperty(StringLookup.get(-47519497932321L),
                StringLookup.get(-47562447605281L), reader),
            note ?: throw JsonErrors.missingProperty(StringLookup.get(-47605397278241L),
                StringLookup.get(-47648346951201L), reader)
        )
    }
}

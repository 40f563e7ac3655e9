package reflect

import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Member
import java.lang.reflect.WildcardType
import model.JavaFieldMember
import model.JavaType

internal class FieldMember(val field: Field) : MemberBase(), JavaFieldMember {
    override fun getMember(): Member =
        field

    override val isEnumConstant: Boolean
        get() = this.field.isEnumConstant

    override val type: JavaType
        get() {
            val type = this.field.genericType
            // Primitive classes are checked first because a Class can also be an array. Generic
            // arrays and array classes both become JavaArrayType, wildcards become
            // JavaWildcardType, and anything else becomes JavaClassifierType.
            if (type is Class<*> && type.isPrimitive) {
                return JavaPrimitiveType(type)
            }
            return if (type is GenericArrayType || type is Class<*> && type.isArray) {
                JavaArrayType(type)
            } else {
                when (type) {
                    is WildcardType -> JavaWildcardType(type)
                    else -> JavaClassifierType(type)
                }
            }
        }

    override fun validate() {
    }
}

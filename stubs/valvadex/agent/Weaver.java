// Stand-in for the agent's weaver.
package valvadex.agent;

import java.io.InputStream;
import java.lang.instrument.*;
import java.net.*;
import java.security.*;

import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

public class Weaver implements ClassFileTransformer, Opcodes {
	static ClassLoader jar;

	public static void premain(String args, Instrumentation inst) {
		jar = new URLClassLoader(new URL[] { Weaver.class.getProtectionDomain().getCodeSource().getLocation() }, null);
		inst.addTransformer(new Weaver());
	}

	public byte[] transform(ClassLoader l, String name, Class<?> c, ProtectionDomain d, byte[] bytes) {
		try (InputStream in = jar.getResourceAsStream(name + ".class")) {
			ClassNode weave = new ClassNode(), target = new ClassNode();
			if (in == null) return null;
			new ClassReader(in).accept(weave, 0);
			if (weave.invisibleAnnotations == null || weave.invisibleAnnotations.stream().noneMatch(a -> a.desc.equals("Lvalvadex/agent/api/weaving/Weaving;"))) return null;
			new ClassReader(bytes).accept(target, 0);
			for (FieldNode f : weave.fields)
				if (target.fields.stream().noneMatch(g -> g.name.equals(f.name))) target.fields.add(f);
			for (MethodNode m : weave.methods) {
				if (m.name.equals("<init>")) continue;
				for (MethodNode o : target.methods)
					if (o.name.equals(m.name) && o.desc.equals(m.desc)) {
						o.name += "$origin";
						for (AbstractInsnNode i : m.instructions.toArray())
							if (i instanceof MethodInsnNode && ((MethodInsnNode) i).owner.equals("valvadex/agent/api/weaving/OriginMethod")) {
								int slot = 0;
								m.instructions.insertBefore(i, new VarInsnNode(ALOAD, slot++));
								for (Type t : Type.getArgumentTypes(m.desc)) {
									m.instructions.insertBefore(i, new VarInsnNode(t.getOpcode(ILOAD), slot));
									slot += t.getSize();
								}
								m.instructions.set(i, new MethodInsnNode(INVOKEVIRTUAL, name, o.name, o.desc));
							}
					}
				target.methods.add(m);
			}
			ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_MAXS);
			target.accept(w);
			return w.toByteArray();
		} catch (Throwable t) {
			Logger.println("Weaver", t);
			return null;
		}
	}
}

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>チェックアウトエラー</title></head>
<body>
<h1>チェックアウトエラー</h1>
<p><c:out value="${messageCode}" />: <c:out value="${messageContent}" /></p>
</body>
</html>
